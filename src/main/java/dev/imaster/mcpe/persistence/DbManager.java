/*
 * Owns the app's SQLite file through ORMLite's open helper and keeps one process-wide instance
 * handed out by getHelper. onCreate creates each entity table if it is absent. onUpgrade first
 * reruns onCreate so tables for newly added entities appear, then adds columns in blocks gated on
 * the old version. getDao caches one DAO per entity, keyed by simple class name, so every DAO
 * wrapper in the package shares it, and close empties that cache.
 */
package dev.imaster.mcpe.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import dev.imaster.mcpe.activity.list.common.db.ListItemModel;
import dev.imaster.mcpe.common.download.dao.DownloadRecordModel;
import dev.imaster.mcpe.mcfloat.model.JsItem;
import dev.imaster.mcpe.persistence.model.AddonItem;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.persistence.model.LocalSeed;
import dev.imaster.mcpe.persistence.model.LocalSkin;
import dev.imaster.mcpe.persistence.model.LocalTexture;
import dev.imaster.mcpe.persistence.model.MapBackup;
import dev.imaster.mcpe.persistence.model.McPeServer;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.persistence.model.PlayerLocation;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DbManager extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "mctools.db";
    /**
     * 必须在这里修改数据库版本,并且在onUpgrade中做出表变更 Increment the database version number when schema changes are made.
     */
    public static final int DATABASE_VERSION = 30;
    /**
     * Set on the first getHelper call; every DAO wrapper reaches the database through it.
     */
    private static DbManager instance;

    /**
     * Keyed by simple class name, not the fully qualified name. It is filled lazily by getDao and
     * cleared by close.
     */
    private Map<String, Dao> daos = new HashMap<String, Dao>();

    public DbManager(Context context) {
        // Opens the fixed file name at DATABASE_VERSION with the default cursor factory.
        this(context.getApplicationContext(), DB_NAME, null, DATABASE_VERSION);
    }

    public DbManager(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves existing tables alone, which lets onUpgrade call this
            // method again. The first SQLException stops the remaining creations and is only
            // printed.
            TableUtils.createTableIfNotExists(connectionSource, ItemCollect.class);
            TableUtils.createTableIfNotExists(connectionSource, PlayerLocation.class);
            TableUtils.createTableIfNotExists(connectionSource, McResources.class);
            TableUtils.createTableIfNotExists(connectionSource, LocalSkin.class);
            TableUtils.createTableIfNotExists(connectionSource, JsItem.class);
            TableUtils.createTableIfNotExists(connectionSource, LocalTexture.class);
            TableUtils.createTableIfNotExists(connectionSource, LocalSeed.class);
            TableUtils.createTableIfNotExists(connectionSource, MapBackup.class);
            TableUtils.createTableIfNotExists(connectionSource, AddonItem.class);
            TableUtils.createTableIfNotExists(connectionSource, McPeServer.class);
            TableUtils.createTableIfNotExists(connectionSource, DownloadRecordModel.class);
            TableUtils.createTableIfNotExists(connectionSource, ListItemModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Rerunning onCreate only adds missing tables. Tables that already exist keep their old
        // columns, so the ALTER blocks below are still needed.
        onCreate(database, connectionSource);
        // Blocks stack: each one runs when oldVersion is below the version that introduced its
        // change. Example: upgrading from 13 runs the <14, <15, <20, <21 and later blocks but
        // skips those that also require oldVersion > 14.
        if (oldVersion < 14) {
            database.execSQL("alter table tb_local_plugin add column `coverImage` varchar(256);");
            database.execSQL("alter table tb_local_plugin add column `type` varchar(50);");
            database.execSQL("alter table tb_local_plugin add column `desc` varchar(50);");
            database.execSQL("alter table tb_local_plugin add column `detailsId` int;");
        }

        if (oldVersion < 15) {
            database.execSQL("ALTER TABLE tb_resources ADD resVersion TEXT");
        }

        // Only oldVersion 15 passes this range. A database at 14 or below skips it and gets ext1
        // from the version-20 block, which checks first.
        if (oldVersion < 16 && oldVersion > 14) {
            database.execSQL("ALTER TABLE tb_items_collect ADD ext1 TEXT");
        }

        if (oldVersion < 17 && oldVersion > 14) {
            database.execSQL("ALTER TABLE tb_local_texture ADD isFromThird INTEGER");
        }

        // Applies to old versions 15 through 18.
        if (oldVersion < 19 && oldVersion > 14) {
            database.execSQL("ALTER TABLE tb_local_plugin ADD relationTexturePath TEXT");
            database.execSQL("ALTER TABLE tb_local_plugin ADD relationTextureName TEXT");
            database.execSQL("ALTER TABLE tb_local_plugin ADD relationTextureUseable INTEGER");
            database.execSQL("ALTER TABLE tb_local_texture ADD relationJS TEXT");
            database.execSQL("ALTER TABLE tb_local_texture ADD relationJSPath TEXT");
            database.execSQL("ALTER TABLE tb_local_texture ADD relationJSUseable INTEGER");
        }
        // 只补齐缺失的列
        if (oldVersion < 20) {
            // Each ALTER runs only if its column is absent. Without these checks, databases that
            // already gained the columns above (for example from 16, via the <19 block) would
            // fail, because SQLite rejects adding a duplicate column.
            if (!isColumnExist(database, "tb_local_plugin", "relationTexturePath")) {
                database.execSQL("ALTER TABLE tb_local_plugin ADD relationTexturePath TEXT");
            }
            if( !isColumnExist(database, "tb_local_plugin","relationTextureName")) {
                database.execSQL("ALTER TABLE tb_local_plugin ADD relationTextureName TEXT");
            }
            if( !isColumnExist(database, "tb_local_plugin","relationTextureUseable")){
                database.execSQL("ALTER TABLE tb_local_plugin ADD relationTextureUseable INTEGER");
            }
            if( !isColumnExist(database, "tb_local_texture","relationJS")){
                database.execSQL("ALTER TABLE tb_local_texture ADD relationJS TEXT");
            }
            if( !isColumnExist(database, "tb_local_texture","relationJSPath")){
                database.execSQL("ALTER TABLE tb_local_texture ADD relationJSPath TEXT");
            }
            if( !isColumnExist(database, "tb_local_texture","relationJSUseable")){
                database.execSQL("ALTER TABLE tb_local_texture ADD relationJSUseable INTEGER");
            }
            if( !isColumnExist(database, "tb_local_texture","isFromThird")){
                database.execSQL("ALTER TABLE tb_local_texture ADD isFromThird INTEGER");
            }
            if( !isColumnExist(database, "tb_items_collect","ext1")){
                database.execSQL("ALTER TABLE tb_items_collect ADD ext1 TEXT");
            }
        }

        if (oldVersion < 21){
            if (!isColumnExist(database, "tb_resources", "resTag")){
                database.execSQL("ALTER TABLE tb_resources ADD resTag TEXT");
            }
            if (!isColumnExist(database, "tb_local_plugin", "resTag")){
                database.execSQL("ALTER TABLE tb_local_plugin ADD resTag TEXT");
            }
        }

        //材质列表添加了启用后的标记
        if (oldVersion < 22 && !isColumnExist(database, "tb_local_texture","state")){
            database.execSQL("ALTER TABLE tb_local_texture ADD state INTEGER");
        }

        if (oldVersion < 24){
            try {
                // Exceptions here are printed and do not abort the remaining upgrade steps.
                TableUtils.createTableIfNotExists(connectionSource, DownloadRecordModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 添加下载类资源的加密状态
        if (oldVersion < 26){
            if (!isColumnExist(database, "tb_resources", "md5")){
                database.execSQL("ALTER TABLE tb_resources ADD md5 TEXT");
            }
            if (!isColumnExist(database, "tb_resources", "encryptType")){
                database.execSQL("ALTER TABLE tb_resources ADD encryptType INTEGER");
            }
            if (!isColumnExist(database, "tb_resources", "userId")){
                // SQLite accepts the LONG type name and gives the column numeric affinity.
                database.execSQL("ALTER TABLE tb_resources ADD userId LONG");
            }
        }

        if (oldVersion < 28){
            if (!isColumnExist(database, "tb_addon_item", "userId")){
                database.execSQL("ALTER TABLE tb_addon_item ADD userId LONG");
            }
            if (!isColumnExist(database, "tb_addon_item", "md5")){
                database.execSQL("ALTER TABLE tb_addon_item ADD md5 TEXT");
            }
            if (!isColumnExist(database, "tb_addon_item", "encryptType")){
                database.execSQL("ALTER TABLE tb_addon_item ADD encryptType INTEGER");
            }
            if (!isColumnExist(database, "tb_local_plugin", "userId")){
                database.execSQL("ALTER TABLE tb_local_plugin ADD userId LONG");
            }
            if (!isColumnExist(database, "tb_local_plugin", "md5")){
                database.execSQL("ALTER TABLE tb_local_plugin ADD md5 TEXT");
            }
            if (!isColumnExist(database, "tb_local_plugin", "encryptType")){
                database.execSQL("ALTER TABLE tb_local_plugin ADD encryptType INTEGER");
            }
        }

        // 会员专属字段
        if (oldVersion < 29){
            if (!isColumnExist(database, "tb_resources", "isClubPrivileges")){
                database.execSQL("ALTER TABLE tb_resources ADD isClubPrivileges INTEGER");
            }
            if (!isColumnExist(database, "tb_local_plugin", "isClubPrivileges")){
                database.execSQL("ALTER TABLE tb_local_plugin ADD isClubPrivileges INTEGER");
            }
            if (!isColumnExist(database, "tb_addon_item", "isClubPrivileges")){
                database.execSQL("ALTER TABLE tb_addon_item ADD isClubPrivileges INTEGER");
            }
        }

        // 删除不再使用的表
        if (oldVersion < 29){
            database.execSQL("DROP TABLE tb_home_banner");
        }
    }

    /**
     * 检测某一个表是否存在此列
     *
     * @param table      表名
     * @param columnName 列名
     */
    private boolean isColumnExist(SQLiteDatabase db, String table, String columnName) {
        Cursor cursor = null;
        boolean isExist = false;
        // Any failure, such as a missing table, is swallowed and reported as false.
        try {
            //不取行，只读取列名
            cursor = db.rawQuery("select * from " + table + " limit 0", null);
            // "limit 0" returns no rows, but the cursor still carries the column names.
            // getColumnIndex gives -1 for an unknown column.
            isExist = (cursor != null && cursor.getColumnIndex(columnName) != -1);
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isExist;
    }

    /**
     * Calls after the first ignore the passed context and return the same instance.
     */
    public static synchronized DbManager getHelper(Context context) {
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null)
                    instance = new DbManager(context);
            }
        }

        return instance;
    }

    /**
     * Returns the DAO cached under the class's simple name, or gets one from ORMLite and caches
     * it. Holding the instance lock stops two threads from storing separate DAOs for the same
     * class.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }

    /**
     * Close the database connections.
     */
    @Override
    public void close() {
        // The connection source is closed first, then the cache is emptied so a later getDao
        // builds fresh DAOs.
        super.close();

        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
        }
        daos.clear();
    }


}
