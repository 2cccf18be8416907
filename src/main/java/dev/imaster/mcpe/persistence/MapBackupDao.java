/*
 * Records map backup entries through an ORMLite Dao from DbManager's helper, keyed by the
 * mapFolder column and split by type. Rows of HAND_SAVE_TYPE are listed per folder or all
 * together. A type-2 row per folder holds the autoTime read by getAutoTime and written by
 * saveAutoTime. saveAutoMap keeps one AUTO_SAVE_TYPE row per folder, refreshed in place.
 * updateMapName rewrites mapFolder on every matching row, so a renamed folder keeps all of its
 * entries.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import dev.imaster.mcpe.persistence.model.MapBackup;

import java.sql.SQLException;
import java.util.List;

public class MapBackupDao {
    private Context mContext;
    private Dao<MapBackup, Integer> mapBackupDao;

    public MapBackupDao(Context context) {
        this.mContext = context;
        try {
            mapBackupDao = DbManager.getHelper(mContext).getDao(MapBackup.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean save(MapBackup data) {
        boolean flag = false;
        try {
            // ORMLite's createIfNotExists inserts only when no row has data's id. flag is true
            // whether the row was inserted or already present.
            mapBackupDao.createIfNotExists(data);
            flag = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public List<MapBackup> listAllHandMapByFold(String mapFold) {
        List<MapBackup> list = null;
        try {
            // Oldest first (ascending createTime), limited to hand-saved rows of one folder.
            list = mapBackupDao.queryBuilder().orderBy("createTime", true).where().eq("mapFolder", mapFold).and().eq("type", MapBackup.HAND_SAVE_TYPE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<MapBackup> listAllHandSaveMap() {
        List<MapBackup> list = null;
        try {
            // Newest first across all folders, hand-saved rows only.
            list = mapBackupDao.queryBuilder().orderBy("createTime", false).where().eq("type", MapBackup.HAND_SAVE_TYPE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<MapBackup> listAllMap() {
        List<MapBackup> list = null;
        try {
            // Every row except those of type 2, the rows that only carry autoTime, newest first.
            list = mapBackupDao.queryBuilder().orderBy("createTime", false).where().ne("type", 2).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean saveAutoTime(String mapName, long minutes) {
        boolean value = false;
        try {
            // At most one type-2 row per folder is used, as queryForFirst takes the first match.
            MapBackup mapBackup = mapBackupDao.queryBuilder().where().eq("mapFolder", mapName).and().eq("type", 2).queryForFirst();
            if (mapBackup != null) {
                // An existing row only has autoTime changed; otherwise a new type-2 row is created
                // holding just the folder and minutes.
                mapBackup.autoTime = minutes;
                mapBackupDao.update(mapBackup);
            } else {
                mapBackup = new MapBackup();
                mapBackup.type = 2;
                mapBackup.autoTime = minutes;
                mapBackup.mapFolder = mapName;
                mapBackupDao.create(mapBackup);
            }
            value = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return value;
    }

    public boolean saveAutoMap(String mapName, String oldName, String size, long time) {
        boolean value = false;
        try {
            // An existing auto-save row for the folder is overwritten with the new time and size,
            // so repeated auto saves keep a single row.
            MapBackup mapBackup = mapBackupDao.queryBuilder().where().eq("mapFolder", mapName).and().eq("type", MapBackup.AUTO_SAVE_TYPE).queryForFirst();
            if (mapBackup != null) {
                mapBackup.createTime = time;
                mapBackup.size = size;
                mapBackupDao.update(mapBackup);
            } else {
                // The first auto save for a folder creates a row named "Auto" that records oldName
                // as mapName and time as createTime.
                mapBackup = new MapBackup();
                mapBackup.name = "Auto";
                mapBackup.mapName = oldName;
                mapBackup.createTime = time;
                mapBackup.mapFolder = mapName;
                mapBackup.size = size;
                mapBackupDao.create(mapBackup);
            }
            value = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return value;
    }

    public int updateMapName(String oldName, String newName) {
        try {
            UpdateBuilder<MapBackup, Integer> updateBuilder = mapBackupDao.updateBuilder();
            // Matches every row whose mapFolder equals oldName, whatever its type, and returns how
            // many were renamed, or -1 on error.
            Where<MapBackup, Integer> where = updateBuilder.where();
            where.eq("mapFolder", oldName);
            //修改updateBuilder对应的值
            updateBuilder.updateColumnValue("mapFolder", newName);
            //执行
            return updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }


    public long getAutoTime(String mapNma) {
        try {
            // Reads the type-2 row that saveAutoTime writes; 0 is returned when the folder has
            // none or the query fails.
            MapBackup mapBackup = mapBackupDao.queryBuilder().where().eq("mapFolder", mapNma).and().eq("type", 2).queryForFirst();
            if (mapBackup != null) {
                return mapBackup.autoTime;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Gives false only when deleteById throws; a count of 0 for a missing id still returns true.
     */
    public boolean deleteById(int id) {
        boolean flag = true;
        try {
            // false on a negative count; exceptions are printed and also return false.
            if (mapBackupDao.deleteById(id) <= -1) {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }
}
