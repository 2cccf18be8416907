/*
 * Persists addon records through an ORMLite DAO taken from the shared DbManager helper.
 * createOrUpdate works as an upsert. It looks for a stored row first by pack id plus version and
 * then by address. It then either inserts the given object or copies its fields onto the stored
 * row and updates that row. The two query methods return the first match or null. Each method
 * catches SQLException and only prints it, so on failure callers get null or nothing.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import dev.imaster.mcpe.persistence.model.AddonItem;

import java.sql.SQLException;
import java.util.List;

public class AddonItemDao {

    /**
     * Stays null when getDao throws, because the constructor only prints the exception.
     */
    private Dao<AddonItem, Integer> addonDao;

    public AddonItemDao(Context context) {
        // The helper is a single process-wide instance, and getHelper converts to the application
        // context before building it.
        DbManager helper = DbManager.getHelper(context.getApplicationContext());
        try {
            addonDao = helper.getDao(AddonItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null item is ignored. Address matching is tried only when the id+version lookup finds
     * nothing and the item has an address. Example: a row is stored with version 1 and address A,
     * and the item has version 2 and address A. No row matches on id+version, the address lookup
     * finds the stored row, and that row is updated in place and keeps its primary key.
     */
    public void createOrUpdate(AddonItem item){
        if (item == null){
            return;
        }
        boolean isCreate = true;
        AddonItem existItem = queryAddonItem(item.getAddonPackId(), item.getAddonPackVersion());
        if (existItem == null && item.getAddress() != null) {
            existItem = queryAddonItemByAddress(item.getAddress());
        }
        if (existItem == null) {
            isCreate = true;
        } else {
            isCreate = false;
        }

        if (isCreate) {
            try {
                addonDao.create(item);
            }catch (SQLException e){
                e.printStackTrace();
            }
        } else {
            try {
                // Every listed field is copied onto the stored row so its primary key is kept.
                // updateTime is set to now, not copied, while createTime is taken from the
                // incoming item. Stored fields not listed here keep their old values.
                existItem.setAddonPackId(item.getAddonPackId());
                existItem.setAddonPackVersion(item.getAddonPackVersion());
                existItem.setUpdateTime(System.currentTimeMillis());
                existItem.setName(item.getName());
                existItem.setComeFrom(item.getComeFrom());
                existItem.setCoverImage(item.getCoverImage());
                existItem.setResVersion(item.getResVersion());
                existItem.setCreateTime(item.getCreateTime());
                existItem.setDatabaseTime(item.getDatabaseTime());
                existItem.setResTag(item.getResTag());
                existItem.setZipPath(item.getZipPath());
                existItem.setAddress(item.getAddress());
                existItem.setDependentTexturePackId(item.getDependentTexturePackId());
                existItem.setDependentPackVersion(item.getDependentPackVersion());
                existItem.setPath(item.getPath());
                existItem.setDependentTexturePath(item.getDependentTexturePath());
                existItem.setMd5(item.getMd5());
                existItem.setUserId(item.getUserId());
                existItem.setEncryptType(item.getEncryptType());
                existItem.setClubPrivileges(item.isClubPrivileges());
                // ORMLite updates by the object's id, so the stored row is passed rather than the
                // incoming item, which may have no id.
                addonDao.update(existItem);
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds WHERE addonPackId = ? AND addonPackVersion = ?. When several rows match, only the
     * first returned is used. Returns null when nothing matches or the query throws.
     */
    public AddonItem queryAddonItem(String addonPackId, String addonPackVersion) {

        List<AddonItem> items = null;
        try {
            Where<AddonItem, Integer> where = addonDao.queryBuilder().where();
            where.eq("addonPackId", addonPackId);
            where.and();
            where.eq("addonPackVersion", addonPackVersion);
            items = where.query();
            if (items != null && items.size() > 0) {
                return items.get(0);
            }
        }catch (SQLException e){
            e.printStackTrace();
        }
        return null;
    }

    public AddonItem queryAddonItemByAddress(String address) {
        // A null address returns null without running a query.
        if (address != null) {
            try {
                Where<AddonItem, Integer> where = addonDao.queryBuilder().where();
                where.eq("address", address);
                List<AddonItem> items = where.query();
                if (items != null && items.size() > 0) {
                    return items.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * ORMLite deletes by the object's id. A null argument is ignored.
     */
    public void deleteAddonItem(AddonItem addonItem){
        if (addonItem != null){
            try {
                addonDao.delete(addonItem);
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
    }

    public void deleteAllAddonItems(List<AddonItem> addonItems){
        // Null or empty lists are skipped. Otherwise all given rows are removed in one delete
        // call.
        if (addonItems != null && addonItems.size()>0){
            try {
                addonDao.delete(addonItems);
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
    }
}
