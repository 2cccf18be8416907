/*
 * Keeps LocalSkin rows through an ORMLite Dao from DbManager's helper, with lookup by id or name,
 * listing, saving and deleting. Errors are printed and turned into null or false rather than
 * thrown. save stamps createTime on the first insert and updateTime on every write, and listAll
 * orders by createTime.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import dev.imaster.mcpe.persistence.model.LocalSkin;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class LocalSkinDao {
    private Dao<LocalSkin, Integer> dao;
    private Context mContext;

    public LocalSkinDao(Context context) {
        this.mContext = context;
        try {
            // If getDao throws, the exception is only printed and dao is left null.
            dao = DbManager.getHelper(mContext).getDao(LocalSkin.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LocalSkin get(int id) {
        LocalSkin tmp = null;
        try {
            // null means either that no skin has this id or that the query threw.
            tmp = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    public boolean save(LocalSkin data) {
        boolean flag = false;
        if (data != null) {
            try {
                // The id decides insert versus update. For example, a skin built in memory with a
                // null id gets createTime and updateTime set to the same moment and is created,
                // and a loaded skin keeps its createTime.
                if (data.getId() == null) {
                    data.setCreateTime(System.currentTimeMillis());
                    data.setUpdateTime(System.currentTimeMillis());
                    dao.create(data);
                } else {
                    data.setUpdateTime(System.currentTimeMillis());
                    dao.update(data);
                }
                flag = true;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public List<LocalSkin> listAll() {
        List<LocalSkin> list = null;
        try {
            // Newest first by createTime; null when the query fails.
            list = dao.queryBuilder().orderBy("createTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean delete(int id) {
        try {
            // Returns true whether or not a row with this id existed; only an exception gives
            // false.
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean deleteByIds(Collection<Integer> ids) {
        boolean flag = true;
        try {
            // Returns false on a negative count from deleteIds; exceptions are printed and
            // also return false.
            if (dao.deleteIds(ids) <= -1) {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public LocalSkin getByName(String name) {
        // A null or empty name skips the query and returns null. Otherwise the first skin with an
        // equal name is returned.
        if (null != name && !name.isEmpty()) {
            try {
                List<LocalSkin> tmp = dao.queryBuilder().where().eq("name", name).query();
                if (tmp != null && tmp.size() > 0) {
                    return tmp.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
