/*
 * Keeps PlayerLocation rows through an ORMLite Dao from DbManager's helper, grouped by the
 * worldName column. Rows are created, listed per world, and deleted singly or by id collection.
 * Errors are printed rather than thrown.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import dev.imaster.mcpe.persistence.model.PlayerLocation;
import dev.imaster.mcpe.util.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PlayerLocationDao {

    private Dao<PlayerLocation, Integer> playerDao;

    public PlayerLocationDao(Context context) {
        try {
            // On failure the exception is printed and playerDao remains null.
            playerDao = DbManager.getHelper(context).getDao(PlayerLocation.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void create(PlayerLocation data) {
        try {
            // Insert errors are printed and not reported to the caller.
            playerDao.create(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean deleteByIds(Collection<Integer> ids) {
        boolean flag = true;
        try {
            if (playerDao.deleteIds(ids) <= -1) {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public List<PlayerLocation> listAll(String worldName) {
        // worldName is passed through StringUtils.sqliteEscape before the comparison, so the
        // stored worldName must match the escaped form.
        worldName = StringUtils.sqliteEscape(worldName);
        // Starts as an empty list, so a failed query returns an empty list rather than null.
        List<PlayerLocation> list = new ArrayList<>();
        try {
            list = playerDao.queryBuilder().where().eq("worldName", worldName).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public int deleteById(int locId) {
        try {
            // Returns the number of rows deleted, or -1 when playerDao is null or the delete
            // throws.
            if (playerDao != null)
                return playerDao.deleteById(locId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
