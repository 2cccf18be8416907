/*
 * Stores McPeServer entries through an ORMLite Dao from DbManager's helper. save writes
 * lastUpdateTime and then inserts or updates the entry, and listAll returns servers by that time,
 * most recent first. Lookups are by id or serverName. Errors are printed and reported as null or
 * false.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import dev.imaster.mcpe.persistence.model.McPeServer;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class McPeServerDao {
    private Dao<McPeServer, Integer> dao;
    private Context mContext;

    public McPeServerDao(Context context) {
        this.mContext = context;
        try {
            // A thrown exception is only printed and leaves dao null.
            dao = DbManager.getHelper(mContext).getDao(McPeServer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public McPeServer get(int id) {
        McPeServer tmp = null;
        try {
            // Returns null both when the id is unknown and when the query throws.
            tmp = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    public boolean save(McPeServer data) {
        boolean flag = false;
        if (data != null) {
            try {
                // Inserts a new server or updates the stored one with the same serverId. The
                // timestamp set here is what listAll sorts by.
                data.setLastUpdateTime(System.currentTimeMillis());
                // A null data skips the write and returns false.
                dao.createOrUpdate(data);
                flag = true;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public List<McPeServer> listAll() {
        List<McPeServer> list = null;
        try {
            // Most recently saved server first, since save refreshes lastUpdateTime on every call;
            // null on error.
            list = dao.queryBuilder().orderBy("lastUpdateTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean delete(int id) {
        try {
            // Succeeds even if no row had this id, because the count is not checked.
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
            // A null or empty ids collection is handed straight to ORMLite; any exception it
            // throws is caught below and gives false.
            if (dao.deleteIds(ids) <= -1) {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public McPeServer getByName(String name) {
        if (null != name && !name.isEmpty()) {
            try {
                // Matches the serverName column; returns the first hit, or null for a null or
                // empty name, no match, or an error.
                List<McPeServer> tmp = dao.queryBuilder().where().eq("serverName", name).query();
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
