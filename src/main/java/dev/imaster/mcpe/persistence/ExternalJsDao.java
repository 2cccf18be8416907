/*
 * Stores script entries as JsItem rows and merges them with downloaded resources read through
 * ResourceDao. A row's oriId ties it to a resource. A value of -1 always makes create insert a new
 * row, and toJsItem recovers a resource's enabled state from the row stored under the negated
 * resource id. listAll combines table rows with converted resources and sorts them by creation
 * time. The lookup methods return the first match or null, and SQL errors are printed rather than
 * thrown.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;
import android.os.Environment;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import dev.imaster.mcpe.mcfloat.model.JsItem;
import dev.imaster.mcpe.persistence.model.McResources;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExternalJsDao {
    /**
     * Null if the helper throws during construction.
     */
    private Dao<JsItem, Integer> mcJSDao;
    private Context mContext;
    /**
     * Package-visible; used by getResourceList and by getByOriId's resource fallback.
     */
    ResourceDao resourceDao;

    public ExternalJsDao(Context context) {
        this.mContext = context;
        try {
            DbManager helper = DbManager.getHelper(context);
            mcJSDao = helper.getDao(JsItem.class);
            resourceDao = new ResourceDao(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There are three paths. A row that already has an id gets a new updateTime and is updated as
     * is. With no id and oriId -1, a new row is inserted with all three timestamps set to now.
     * With no id and any other oriId, an existing row with that oriId gets only its state, user,
     * md5, encryption and club flag overwritten; if there is none, the item is inserted. Example:
     * id null and oriId 7 with a stored oriId-7 row means that row takes the new state and keeps
     * its timestamps.
     */
    public void create(JsItem args) {
        if (args == null) return;
        try {
            if (args.getId() == null) {
                if (args.getOriId() == -1) {
                    args.setCreateTime(System.currentTimeMillis());
                    args.setUpdateTime(System.currentTimeMillis());
                    args.setDatabaseTime(System.currentTimeMillis());
                    mcJSDao.create(args);
                    return;
                }

                JsItem item = getByOriIdFromLocalTable(args.getOriId());
                if (item != null) {
                    //更新状态
                    item.setState(args.getState());
                    item.setUserId(args.getUserId());
                    item.setMd5(args.getMd5());
                    item.setEncryptType(args.getEncryptType());
                    item.setClubPrivileges(args.isClubPrivileges());
                    mcJSDao.update(item);
                } else {
                    args.setCreateTime(System.currentTimeMillis());
                    args.setUpdateTime(System.currentTimeMillis());
                    args.setDatabaseTime(System.currentTimeMillis());
                    mcJSDao.create(args);
                }

            } else {
                args.setUpdateTime(System.currentTimeMillis());
                mcJSDao.update(args);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<JsItem> listAll() {
        List<JsItem> items = null;
        try {
            // Selects rows that are local or whose oriId is above -1, newest first. Non-local rows
            // with oriId below -1, such as the negated-id state holders, are left out here.
            items = mcJSDao.queryBuilder().orderBy("createTime", false).where().eq("isLocal", true).or().gt("oriId", -1).query();

            // Each downloaded resource is appended as a converted, unstored item, so the result
            // mixes table rows and resource-derived entries.
            List<McResources> mcResources = getResourceList();

            if (items == null)
                items = new ArrayList<>();

            if (mcResources != null && mcResources.size() > 0) {
                for (McResources res : mcResources) {
                    items.add(toJsItem(res));
                }
            }

            // Re-sorts ascending by createTime, replacing the database's descending order. Every
            // entry compared needs a non-null createTime.
            Collections.sort(items, new Comparator<JsItem>() {
                @Override
                public int compare(JsItem item, JsItem item1) {
                    return item.getCreateTime().compareTo(item1.getCreateTime());
                }
            });

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns null when the query throws, because the list is only created after it.
        return items;
    }


    public List<JsItem> listAllOpenJs() {
        List<JsItem> items = null;
        // A state above -1 counts as enabled, which matches cleanAllEnableScript resetting states
        // 0 and 1 to -1. Results are ordered by databaseTime, newest first, and null is returned
        // on error.
        try {
            //查询所有已启用的脚本
            items = mcJSDao.queryBuilder().orderBy("databaseTime", false).where().gt("state", -1).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Builds an unstored JsItem. Both id and oriId take the resource id, and the update time comes
     * from the publish time.
     */
    JsItem toJsItem(McResources resources){
        JsItem jsItem = new JsItem();
        jsItem.setId(resources.getId());
        jsItem.setFromMcResource(true);
        jsItem.setCreateTime(resources.getCreateTime());
        jsItem.setDatabaseTime(resources.getDatabaseTime());
        jsItem.setUpdateTime(resources.getPublishTime());
        jsItem.setOriId(resources.getId());
        jsItem.setUserId(resources.getUserId());
        jsItem.setMd5(resources.getMd5());
        jsItem.setEncryptType(resources.getEncryptType());
        jsItem.setClubPrivileges(resources.isClubPrivileges());

        // State comes from a row keyed by the negated resource id. For example, resource 42 maps
        // to the row with oriId -42. Without such a row the state is -1.
        JsItem item = getByOriIdFromLocalTable(-resources.getId());
        int state = item != null ? item.getState() : -1;//这里从资源初始化一个js，所以状态为false

        jsItem.setState(state);
        jsItem.setStatus(resources.getStatus());
        jsItem.setTitle(resources.getTitle());
        jsItem.setName(resources.getTitle());
        // The file name is the part of the address after its last slash, placed in the scripts
        // folder on external storage. An address with no slash is used whole, because lastIndexOf
        // gives -1 and substring starts at 0.
        jsItem.setFullName(Environment.getExternalStorageDirectory() + "/mcpemaster/scripts" + File.separator + resources.getAddress().substring(resources.getAddress().lastIndexOf("/") + 1));
        jsItem.setCoverImage(resources.getCoverImage());
        jsItem.setTypeName(resources.getTypeName());
        // Size and brief description are copied only when a size exists. Version and details id
        // are copied only when a resource version exists.
        if (resources.getObjectSize() != null){
            jsItem.size = resources.getObjectSize();
            jsItem.setBriefDesc(resources.getBriefDesc());
        }

        if (resources.getResVersion() != null){
            jsItem.resVersion = resources.getResVersion();
            jsItem.setDetailsId(resources.getId());
        }

        jsItem.setResTag(resources.getResTag());
        jsItem.setLocal(false);
        return jsItem;
    }

    List<McResources> getResourceList() {
        // Null when ResourceDao could not be built.
        return resourceDao == null ? null : resourceDao.listAllDownload(6);
    }

    /**
     * Returns ORMLite's count of deleted rows, or -1 when the DAO is missing or the delete throws.
     */
    public int deleteById(int id) {
        try {
            if (mcJSDao != null)
                return mcJSDao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean deleteByIds(Collection<Integer> ids) {
        try {
            // True whenever deleteIds returns without throwing, even if no row matched.
            return mcJSDao.deleteIds(ids) > -1;
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes every row with this oriId and returns the count, or -1 on a missing DAO or an error.
     */
    public int deleteByOriId(int oriId) {
        try {
            if (mcJSDao != null) {
                DeleteBuilder<JsItem, Integer> builder = mcJSDao.deleteBuilder();
                Where<JsItem, Integer> where = builder.where();
                where.eq("oriId", oriId);
                return builder.delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void deleteByOriIds(Collection<Integer> oriIds){
        // Runs one delete per id. A failure is printed and does not stop the rest, and a null
        // collection throws.
        for (Integer oriId : oriIds){
            deleteByOriId(oriId);
        }
    }

    public JsItem getById(int id) {
        JsItem item = null;
        try {
            item = mcJSDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public JsItem getBySavePath(String path) {
        JsItem item = null;
        // A null or empty path returns null without a query. Otherwise the path must match
        // fullName exactly.
        if (path == null || path.isEmpty()) {
            return item;
        }

        try {
            Where<JsItem, Integer> where = mcJSDao.queryBuilder().where();
            where.eq("fullName", path);
            List<JsItem> items = where.query();

            if (items != null && items.size() > 0) {
                return items.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }

    public JsItem getByName(String name) {
        JsItem item = null;
        if (name == null || name.isEmpty()) {
            return item;
        }

        try {
            Where<JsItem, Integer> where = mcJSDao.queryBuilder().where();
            where.eq("name", name);
            List<JsItem> items = where.query();

            if (items != null && items.size() > 0) {
                return items.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * if return null, js not this database
     */
    public JsItem getByOriIdFromLocalTable(int oriId) {
        // Queries only the table, unlike getByOriId, so it returns null for entries that exist
        // only as resources.
        List<JsItem> items = null;
        try {
            Where<JsItem, Integer> where = mcJSDao.queryBuilder().where();
            where.eq("oriId", oriId);
            items = where.query();
            if (items != null && items.size() > 0) {
                return items.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JsItem getByOriId(Integer oriId) {
        JsItem item = null;
        // Checks the table first. If no row has this oriId, it falls back to the resource with
        // that id and converts it only when the resource's status is 1 or 3.
        if (oriId == null) {
            return item;
        }
        try {
            Where<JsItem, Integer> where = mcJSDao.queryBuilder().where();
            where.eq("oriId", oriId);
            List<JsItem> items = where.query();

            if (items != null && items.size() > 0) {
                return items.get(0);
            }

            McResources res = resourceDao.getById(oriId);

            if (res != null && (res.getStatus() == 1 || res.getStatus() == 3)){
                return toJsItem(res);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }

    public List<JsItem> getByRelationTextureName(String textureName) {
        List<JsItem> items = null;
        // Null or empty input returns null. When nothing matches, the query's empty list is
        // returned rather than null.
        if (textureName == null || textureName.equals("")) {
            return items;
        }

        try {
            Where<JsItem, Integer> where = mcJSDao.queryBuilder().where();
            where.eq("relationTextureName", textureName);
            items = where.query();
            if (items != null && items.size() > 0) {
                return items;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return items;
    }

    public List<JsItem> getByRelationTexturePath(String texturePath) {
        List<JsItem> items = null;
        // Same null and empty rules as the texture-name lookup, matching on relationTexturePath.
        if (texturePath == null || texturePath.equals("")) {
            return items;
        }
        try {
            Where<JsItem, Integer> where = mcJSDao.queryBuilder().where();
            where.eq("relationTexturePath", texturePath);
            items = where.query();
            if (items != null && items.size() > 0) {
                return items;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 清空已经启用的脚本数据
     */
    public void cleanAllEnableScript(){
        // Disables scripts in state 0 or 1 by setting state to -1 in one UPDATE. Any exception is
        // swallowed without output.
        try{
            UpdateBuilder<JsItem, Integer> updateBuilder = mcJSDao.updateBuilder();
            updateBuilder.where().eq("state", 0).or().eq("state", 1);
            updateBuilder.updateColumnValue("state",-1);
            updateBuilder.update();
        }catch (Exception e){
        }
    }

}
