/*
 * Persists LocalTexture rows through an ORMLite Dao from DbManager's helper, looked up by id, name
 * or address. Two write paths exist. createOrUpdate checks the database for the id before choosing
 * insert or update, while save chooses by whether the id is null. updateDBAllStatus sets state to
 * 0 on every row one update at a time, and deleteByPath removes all rows sharing an address. As
 * elsewhere, SQL errors are printed and mapped to null, false, -1 or no effect.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import dev.imaster.mcpe.persistence.model.LocalTexture;
import dev.imaster.mcpe.util.StringUtils;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class LocalTextureDao {
    private Dao<LocalTexture, Integer> localTextureDao;
    private Context mContext;

    public LocalTextureDao(Context context) {
        this.mContext = context;
        try {
            // A failure is only printed and leaves localTextureDao null. createOrUpdate checks for
            // that case, and the other methods do not.
            localTextureDao = DbManager.getHelper(mContext).getDao(LocalTexture.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches any Exception, so a null data or a failing query is printed and the call simply does
     * nothing.
     */
    public void createOrUpdate(LocalTexture data) {
        try {
            if (localTextureDao != null) {
                long currentTime = System.currentTimeMillis();
                // The existing row is read through get. A null id, or an id with no stored row,
                // both lead to the create branch below.
                LocalTexture tmp = data.getId() == null ? null : get(data.getId());
                // updateTime is set on both paths, and createTime only when the row is new, with
                // the same currentTime value.
                data.setUpdateTime(currentTime);
                if (tmp != null) {
                    localTextureDao.update(data);
                } else {
                    data.setCreateTime(currentTime);
                    localTextureDao.create(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LocalTexture get(int id) {
        LocalTexture tmp = null;
        try {
            tmp = localTextureDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Returns the number of rows updated, 0 when listAll gives null or an empty list, and -1 if
     * any update throws.
     */
    public int updateDBAllStatus() {
        int count = 0;
        try {
            List<LocalTexture> list = listAll();
            if (list != null && list.size() > 0) {
                for (LocalTexture localTexture :
                        list) {
                    // Each row gets its own UPDATE keyed by id. For three stored textures that
                    // means three statements, each normally adding 1, so count ends at 3.
                    UpdateBuilder<LocalTexture, Integer> updateBuilder = localTextureDao.updateBuilder();
                    Where<LocalTexture, Integer> where = updateBuilder.where();
                    where.eq("id", localTexture.getId());
                    //修改updateBuilder对应的值
                    updateBuilder.updateColumnValue("state",0);
                    //执行
                    count += updateBuilder.update();
                }
            }
            // A SQLException partway through skips this return and gives -1, although the earlier
            // per-row updates have already run.
            return count;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean save(LocalTexture data) {
        boolean flag = false;
        if (data != null) {
            try {
                long currentTime = System.currentTimeMillis();
                // The choice rests only on the id being null. Unlike createOrUpdate, a non-null id
                // is updated without checking that the row exists.
                if (data.getId() == null) {
                    data.setCreateTime(currentTime);
                    data.setUpdateTime(currentTime);
                    localTextureDao.create(data);
                } else {
                    data.setUpdateTime(currentTime);
                    localTextureDao.update(data);
                }
                flag = true;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public List<LocalTexture> listAll() {
        List<LocalTexture> list = null;
        try {
            // Ordered by createTime descending; null if the query throws.
            list = localTextureDao.queryBuilder().orderBy("createTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean delete(int id) {
        try {
            // The delete count is discarded, so a missing id still yields true.
            localTextureDao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
    public boolean deleteByIds(Collection<Integer> ids) {
        boolean flag = true;
        try {
            // Returns false when deleteIds gives a negative count or throws; a thrown error is
            // also printed.
            if (localTextureDao.deleteIds(ids) <= -1) {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }
    public void deleteByPath(String path) {
        // The query is skipped when StringUtils.isNull(path) is true.
        if (!StringUtils.isNull(path)) {
            try {
                // Every row whose address equals path is deleted one by one. A failure partway
                // leaves the rows before it already deleted.
                List<LocalTexture> list = localTextureDao.queryBuilder().where().eq("address", path).query();
                if (list != null) {
                    for (LocalTexture texture : list) {
                        localTextureDao.delete(texture);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public LocalTexture getByName(String name) {
        if (null != name && !name.isEmpty()) {
            try {
                // Returns the first texture with this name; null for a null or empty name, no
                // match, or an error.
                List<LocalTexture> tmp = localTextureDao.queryBuilder().where().eq("name", name).query();
                if (tmp != null && tmp.size() > 0) {
                    return tmp.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public LocalTexture getByPath(String path) {
        if (null != path && !path.isEmpty()) {
            try {
                // Matches on the same address column that deleteByPath uses, returning only the
                // first hit.
                List<LocalTexture> tmp = localTextureDao.queryBuilder().where().eq("address", path).query();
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
