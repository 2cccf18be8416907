/*
 * Stores LocalSeed rows through an ORMLite Dao taken from DbManager's helper, with lookup by id or
 * number, newest-first listing, saving and deletion. Every method catches its database error,
 * prints it and returns null or false instead of throwing, so callers must check what they get
 * back. save maintains createTime and updateTime, and listAll sorts by createTime.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import dev.imaster.mcpe.persistence.model.LocalSeed;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class LocalSeedDao {
    private Dao<LocalSeed, Integer> dao;
    private Context mContext;

    public LocalSeedDao(Context context) {
        this.mContext = context;
        try {
            // A failure here is only printed, and dao then stays null for every method below.
            dao = DbManager.getHelper(mContext).getDao(LocalSeed.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LocalSeed get(int id) {
        LocalSeed tmp = null;
        try {
            // Returns null both when no row has this id and when the query fails.
            tmp = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    public boolean save(LocalSeed data) {
        boolean flag = false;
        if (data != null) {
            try {
                // A null id marks a seed that was never stored, so it gets both timestamps and is
                // inserted. A seed that already has an id only gets a fresh updateTime and is
                // updated.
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

    public List<LocalSeed> listAll() {
        List<LocalSeed> list = null;
        try {
            // Sorted by createTime descending, so the newest seed comes first; the result is null
            // if the query fails.
            list = dao.queryBuilder().orderBy("createTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean delete(int id) {
        try {
            // The count of deleted rows is ignored, so an id that matches no row still returns
            // true.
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
            // Returns false when deleteIds reports a negative count. A thrown error is
            // printed and also yields false.
            if (dao.deleteIds(ids) <= -1) {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public LocalSeed getByNumber(String number) {
        try {
            // number goes into the query without a null or empty check, and only the first
            // matching row is returned.
            List<LocalSeed> tmp = dao.queryBuilder().where().eq("number", number).query();
            if (tmp != null && tmp.size() > 0) {
                return tmp.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
