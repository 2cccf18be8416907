/*
 * Stores and queries McResources rows through an ORMLite Dao, and posts a ResourceChangedEvent on
 * the event bus when a row is added or removed. The constructor fetches the Dao once from
 * DbManager's helper, and every other method works through that shared field; the methods that
 * check it for null do nothing, or return null or -1, when it could not be obtained. create()
 * merges an incoming object with any stored row that has the same id before writing it. The delete
 * methods post REMOVE events before the row goes. The list and update methods select or change
 * rows by baseTypeId, status, encryptType and the club flag. Each method prints and swallows the
 * SQL errors it catches, so callers see null, false, -1 or no change rather than an exception.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import dev.imaster.mcpe.common.eventbus.EventBusManager;
import dev.imaster.mcpe.persistence.model.McResources;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * 资源操作
 */
public class ResourceDao {

    /**
     * Shared by every method; stays null when getDao throws in the constructor.
     */
    private Dao<McResources, Integer> mcResourceDao;
    private Context mContext;

    /**
     * Looks the Dao up once. A failure is only printed and leaves mcResourceDao null, which the
     * guarded methods treat as having no database.
     */
    public ResourceDao(Context context) {
        mContext = context;
        try {
            mcResourceDao = DbManager.getHelper(context).getDao(McResources.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event posted on the bus for each add or remove. baseType is the resource's baseTypeId at
     * that moment, and entity is the object just written, or the row read just before deletion.
     */
    public static class ResourceChangedEvent {
        public enum ChangedType {
            ADD, REMOVE
        }

        private int baseType;
        private ChangedType changedType;
        private McResources entity;

        public ResourceChangedEvent(int baseType, ChangedType type, McResources entity) {
            this.baseType = baseType;
            this.changedType = type;
            this.entity = entity;
        }

        public int getBaseType() {
            return baseType;
        }

        public ChangedType getChangedType() {
            return changedType;
        }

        public McResources getEntity() {
            return entity;
        }
    }

    /**
     * Wraps the three values in a new event and hands it to EventBusManager. create calls it after
     * writing, and the delete methods call it before deleting.
     */
    private void notifyDataChanged(int baseTypeId, ResourceChangedEvent.ChangedType changedType, McResources resources) {
        EventBusManager.post(new ResourceChangedEvent(baseTypeId, changedType, resources));
    }

    /**
     * Inserts a new row, or merges into the stored row with the same id, then posts ADD in both
     * cases. On a merge, stored non-null values win over incoming ones for most columns, while
     * status goes the other way. The incoming object itself is changed before update, so the
     * caller's instance ends up holding the merged values.
     */
    public void create(McResources mcResources) {
        try {
            if (null != mcResourceDao) {
                // Stamped before the lookup. On the update path this value survives only when the
                // stored databaseTime is null, so re-adding a row keeps its first timestamp:
                // stored 1000 with now 5000 gives 1000.
                mcResources.setDatabaseTime(System.currentTimeMillis());
                McResources existsResources = getById(mcResources.getId());
                if (null == existsResources) {
                    mcResourceDao.create(mcResources);
                } else {
                    // The address is built from originalAddress, not copied from address: the
                    // stored originalAddress if it is non-empty, else the incoming one. A stored
                    // empty string falls through to the incoming value, unlike the null-only
                    // checks below.
                    mcResources.setAddress(
                            !TextUtils.isEmpty(existsResources.getOriginalAddress()) ?
                                    existsResources.getOriginalAddress() :
                                    mcResources.getOriginalAddress());
                    mcResources.setBaseTypeId(
                            null != existsResources.getBaseTypeId() ?
                                    existsResources.getBaseTypeId() :
                                    mcResources.getBaseTypeId());
                    mcResources.setBriefDesc(
                            null != existsResources.getBriefDesc() ?
                                    existsResources.getBriefDesc() :
                                    mcResources.getBriefDesc());
                    mcResources.setCoverImage(
                            null != existsResources.getCoverImage() ?
                                    existsResources.getCoverImage() :
                                    mcResources.getCoverImage());
                    mcResources.setDatabaseTime(
                            null != existsResources.getDatabaseTime() ?
                                    existsResources.getDatabaseTime() :
                                    mcResources.getDatabaseTime());
                    mcResources.setDescription(
                            null != existsResources.getDescription() ?
                                    existsResources.getDescription() :
                                    mcResources.getDescription());
                    mcResources.setTypeName(
                            null != existsResources.getTypeName() ?
                                    existsResources.getTypeName() :
                                    mcResources.getTypeName());
                    mcResources.setObjectSize(
                            null != existsResources.getObjectSize() ?
                                    existsResources.getObjectSize() :
                                    mcResources.getObjectSize());
                    // The incoming status wins, so a resource marked for deletion and then
                    // downloaded again is listed again.
                    mcResources.setStatus(
                            null != mcResources.getStatus() ?
                                    mcResources.getStatus() :
                                    existsResources.getStatus());
                    mcResources.setTitle(
                            null != existsResources.getTitle() ?
                                    existsResources.getTitle() :
                                    mcResources.getTitle());
                    // The two times use > 0 rather than a null test, so a stored 0 or negative
                    // value counts as unset. A stored 0 with an incoming 7200 gives 7200; a stored
                    // 3600 keeps 3600.
                    mcResources.setPublishTime(
                            existsResources.getPublishTime() > 0 ?
                                    existsResources.getPublishTime() :
                                    mcResources.getPublishTime());
                    mcResources.setCreateTime(
                            existsResources.getCreateTime() > 0 ?
                                    existsResources.getCreateTime() :
                                    mcResources.getCreateTime());
                    // Writes every column of the merged object to the row with its id.
                    mcResourceDao.update(mcResources);
                }
                // Posted for both insert and update, carrying the merged baseTypeId.
                notifyDataChanged(mcResources.getBaseTypeId(), ResourceChangedEvent.ChangedType.ADD, mcResources);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a REMOVE event for each id that still exists before deleting, so listeners hear of the
     * removal even if the delete then fails. The result starts false and stays false on any
     * exception. deleteIds returns a count of zero or more, so the check is true whenever it
     * returns.
     */
    public boolean deleteByIds(Collection<Integer> ids) {
        boolean result = false;
        try {
            for (Integer id : ids) {
                McResources resource = getById(id);
                if (null != resource) {
                    notifyDataChanged(resource.getBaseTypeId(), ResourceChangedEvent.ChangedType.REMOVE, resource);
                }
            }
            result = mcResourceDao.deleteIds(ids) > -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns true when the Dao's delete finishes with a count of zero or more, which includes the
     * case where no row had this id, and false only on an exception. A call with a boxed Integer
     * resolves to this overload; a call with a plain int resolves to the int overload further
     * down.
     */
    public boolean deleteById(Integer id) {
        boolean result = false;
        try {
            McResources resource = getById(id);
            if (null != resource) {
                notifyDataChanged(resource.getBaseTypeId(), ResourceChangedEvent.ChangedType.REMOVE, resource);
            }
            result = mcResourceDao.deleteById(id) > -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rows whose id equals the argument, newest databaseTime first. Returns null on an SQL error
     * or when the Dao is missing.
     */
    public List<McResources> list(int id) {
        List<McResources> resources = null;
        try {
            if (null != mcResourceDao) {
                resources = mcResourceDao.queryBuilder()
                        .orderBy("databaseTime", false)
                        .where()
                        .eq("id", id)
                        .query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resources;
    }

    /**
     * Every row in the table, in no requested order.
     */
    public List<McResources> listAll() {
        List<McResources> resources = null;
        try {
            if (null != mcResourceDao) {
                resources = mcResourceDao.queryForAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resources;
    }

    /**
     * Delegates to listAllDownload, so it returns only rows with status 1 or 3.
     */
    public List<McResources> listByBaseTypeId(int baseTypeId) {
        return listAllDownload(baseTypeId);
    }

    /**
     * Rows of this baseTypeId with any status except 2, newest first. For stored statuses 1, 2, 3
     * and 4, the rows with 1, 3 and 4 come back.
     */
    public List<McResources> listByBaseTypeIdNew(int baseTypeId) {
        List<McResources> resources = null;
        try {
            if (null != mcResourceDao) {
                QueryBuilder<McResources, Integer> queryBuilder = mcResourceDao.queryBuilder();
                // The where clause stays attached to queryBuilder, so the orderBy that follows
                // still applies to the prepared query.
                queryBuilder.where().
                        eq("baseTypeId", baseTypeId).
                        and().
                        ne("status",2);
                queryBuilder.orderBy("databaseTime", false);
                PreparedQuery<McResources> preparedQuery = queryBuilder.prepare();
                resources = mcResourceDao.query(preparedQuery);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resources;
    }

    /**
     * Requires an exact match on both baseTypeId and status, newest databaseTime first.
     */
    public List<McResources> listAll(int baseTypeId, int status) {
        List<McResources> resources = null;
        try {
            if (null != mcResourceDao) {
                QueryBuilder<McResources, Integer> queryBuilder = mcResourceDao.queryBuilder();
                queryBuilder.where().
                        eq("baseTypeId", baseTypeId).
                        and().
                        eq("status", status);
                queryBuilder.orderBy("databaseTime", false);
                PreparedQuery<McResources> preparedQuery = queryBuilder.prepare();
                resources = mcResourceDao.query(preparedQuery);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resources;
    }

    /**
     * Rows of the base type whose status is 1 or 3, newest first.
     */
    public List<McResources> listAllDownload(int baseTypeId) {
        List<McResources> resources = null;
        try {
            if (null != mcResourceDao) {
                QueryBuilder<McResources, Integer> queryBuilder = mcResourceDao.queryBuilder();
                queryBuilder.where().
                        eq("baseTypeId", baseTypeId).
                        and().
                        in("status", 1, 3);
                queryBuilder.orderBy("databaseTime", false);
                PreparedQuery<McResources> preparedQuery = queryBuilder.prepare();
                resources = mcResourceDao.query(preparedQuery);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resources;
    }

    /**
     * Encrypted rows of one base type that are not club privileges. All three conditions are
     * joined by AND: encryptType other than 0, a matching baseTypeId, and isClubPrivileges equal
     * to 0.
     */
    public List<McResources> listAllEncryptDownload(int baseTypeId) {
        List<McResources> resources = null;
        try {
            if (null != mcResourceDao) {
                QueryBuilder<McResources, Integer> queryBuilder = mcResourceDao.queryBuilder();
                queryBuilder.where().
                        not().
                        eq("encryptType", 0).
                        and().eq("baseTypeId", baseTypeId).and()
                        .eq("isClubPrivileges", 0);
                queryBuilder.orderBy("databaseTime", false);
                PreparedQuery<McResources> preparedQuery = queryBuilder.prepare();
                resources = mcResourceDao.query(preparedQuery);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resources;
    }

    /**
     * Encrypted rows with isClubPrivileges equal to 1, across every base type.
     */
    public List<McResources> listAllClubPrivilegeDownload() {
        List<McResources> resources = null;
        try {
            if (null != mcResourceDao) {
                QueryBuilder<McResources, Integer> queryBuilder = mcResourceDao.queryBuilder();
                queryBuilder.where().
                        not().
                        eq("encryptType", 0).
                        and().eq("isClubPrivileges", 1);
                queryBuilder.orderBy("databaseTime", false);
                PreparedQuery<McResources> preparedQuery = queryBuilder.prepare();
                resources = mcResourceDao.query(preparedQuery);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resources;
    }


    public int deleteOnlineDatas() {
        try {
            if (null != mcResourceDao) {
                DeleteBuilder<McResources, Integer> deleteBuilder = mcResourceDao.deleteBuilder();
                // or() joins the two status tests, so a row with either status is deleted.
                deleteBuilder.where().eq("status", 4).or().eq("status", 2);
                deleteBuilder.delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The count returned by delete() is discarded; the method returns -1 in every case.
        return -1;
    }


    /**
     * Moves every status-3 row to status 1 in one UPDATE statement, and returns -1 whatever the
     * outcome.
     */
    public int setStatusNormal() {
        try {
            UpdateBuilder<McResources, Integer> updateBuilder = mcResourceDao.updateBuilder();
            updateBuilder.where().eq("status", 3);
            updateBuilder.updateColumnValue("status", 1);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Sets status on every row whose id is in ids, and returns the number of rows changed, or -1
     * on an SQL error.
     */
    public int updateStatus(Collection<Integer> ids, int status) {
        try {
            UpdateBuilder<McResources, Integer> updateBuilder = mcResourceDao.updateBuilder();
            updateBuilder.where().in("id", ids);
            updateBuilder.updateColumnValue("status", status);
            return updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Writes status 1 to one row, as the no-argument overload does for all. Always returns -1.
     */
    public int setStatusNormal(int id) {
        try {
            UpdateBuilder<McResources, Integer> updateBuilder = mcResourceDao.updateBuilder();
            updateBuilder.where().eq("id", id);
            updateBuilder.updateColumnValue("status", 1);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Posts REMOVE for an existing row, then returns the Dao's count of deleted rows. Returns -1
     * on an SQL error or when the Dao is missing.
     */
    public int deleteById(int id) {
        try {
            McResources entity = getById(id);
            if (null != entity) {
                notifyDataChanged(entity.getBaseTypeId(), ResourceChangedEvent.ChangedType.REMOVE, entity);
            }

            if (null != mcResourceDao) {
                return mcResourceDao.deleteById(id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Primary-key lookup through queryForId. Returns null when no row matches or when an SQL error
     * occurs.
     */
    public McResources getById(int id) {
        McResources entity = null;
        try {
            entity = mcResourceDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Finds a row whose address column equals path; if several match, the first one returned is
     * used. A null or empty path returns null without running a query.
     */
    public McResources getBySavePath(String path) {
        McResources entity = null;
        if (null == path || path.isEmpty()) {
            return entity;
        }
        try {
            List<McResources> list = mcResourceDao.queryBuilder().where().eq("address", path).query();
            if (list != null && list.size() > 0) {
                entity = list.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Rows with encryptType 2 whose userId differs from the one given.
     */
    public List<McResources> getAllPayEncryptMismatchingUserId(long userId) {
        List<McResources> list = null;
        try {
            list = mcResourceDao.queryBuilder().where().eq("encryptType", 2).and().not().eq("userId", userId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
