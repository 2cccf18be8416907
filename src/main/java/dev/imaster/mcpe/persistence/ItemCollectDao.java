/*
 * Saves, lists and deletes collected items through the shared helper's ORMLite DAO. save inserts
 * items without an id and updates the rest, stamping createTime each time. Listing orders by that
 * time, newest first. Errors are printed and turned into null, -1 or false.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import dev.imaster.mcpe.persistence.model.ItemCollect;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class ItemCollectDao {
    private Context mContext;
    private Dao<ItemCollect, Integer> itemsDao;

    public ItemCollectDao(Context mContext) {
        this.mContext = mContext;
        try {
            DbManager helper = DbManager.getHelper(mContext);
            itemsDao = helper.getDao(ItemCollect.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(ItemCollect entity) {
        try {
            if (entity != null) {
                // createTime is reset on every save, including updates, so the listing order
                // follows the last save rather than the first creation.
                entity.setCreateTime(System.currentTimeMillis());
                if (entity.getId() == null) {
                    itemsDao.create(entity);
                } else {
                    entity.setCreateTime(System.currentTimeMillis());
                    itemsDao.update(entity);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean deleteByIds(Collection<Integer> ids) {
        try {
            // True whenever deleteIds returns without throwing, even if no row matched.
            return itemsDao.deleteIds(ids) > -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Filters on the primary key, so the list holds at most one item. Returns null when the DAO is
     * missing or the query fails.
     */
    public List<ItemCollect> list(int id) {
        try {
            if (itemsDao != null)
                return itemsDao.queryBuilder().orderBy("createTime", false).where().eq("id", id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<ItemCollect> listAll() {
        List<ItemCollect> items = null;
        try {
            items = itemsDao.queryBuilder().orderBy("createTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;

    }

    /**
     * Returns the count of deleted rows, or -1 on a missing DAO or an error.
     */
    public int deleteById(int id) {
        try {
            if (itemsDao != null)
                return itemsDao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public ItemCollect getById(int id) {
        ItemCollect item = null;
        try {
            item = itemsDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }
}
