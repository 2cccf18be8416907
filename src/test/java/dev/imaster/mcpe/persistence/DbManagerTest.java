package dev.imaster.mcpe.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.datatest.DataTestSupport;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.persistence.model.McResources;

/** The local database mctools.db: tables of a new install and the upgrade of an old one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class DbManagerTest {
	private File root;
	private Application app;

	@Before
	public void setUp() {
		root = DataTestSupport.resetStorage();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		DataTestSupport.cleanStorage(root);
	}

	private static Set<String> tables(SQLiteDatabase db) {
		Set<String> names = new HashSet<String>();
		Cursor c = db.rawQuery("select name from sqlite_master where type='table'", null);
		while (c.moveToNext()) {
			names.add(c.getString(0));
		}
		c.close();
		return names;
	}

	private static Set<String> columns(SQLiteDatabase db, String table) {
		Cursor c = db.rawQuery("select * from " + table + " limit 0", null);
		Set<String> names = new HashSet<String>(Arrays.asList(c.getColumnNames()));
		c.close();
		return names;
	}

	@Test
	public void newInstallCreatesEveryTableTheDaosUse() {
		SQLiteDatabase db = DbManager.getHelper(app).getWritableDatabase();
		assertTrue(tables(db).containsAll(Arrays.asList("tb_items_collect", "tb_player_postion", "tb_resources",
				"tb_local_skin", "tb_local_plugin", "tb_local_texture", "tb_local_seed", "tb_map_backup",
				"tb_addon_item", "tb_mcpe_server", "tb_download_record", "tb_list_item")));
		assertTrue(columns(db, "tb_local_plugin").containsAll(Arrays.asList("oriId", "isLocal", "state",
				"databaseTime", "relationTextureName", "relationTexturePath", "isClubPrivileges", "type", "desc")));
		assertEquals(DbManager.DATABASE_VERSION, db.getVersion());
	}

	@Test
	public void upgradeFromVersion28KeepsRowsAndAddsTheNewColumns() {
		File dbFile = app.getDatabasePath("mctools.db");
		dbFile.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		old.execSQL("CREATE TABLE tb_resources (id INTEGER PRIMARY KEY, address TEXT, baseTypeId INTEGER, briefDesc TEXT,"
				+ " coverImage TEXT, createTime BIGINT, databaseTime BIGINT, description TEXT, md5 TEXT, objectSize BIGINT,"
				+ " publishTime BIGINT, status INTEGER, title TEXT, typeId INTEGER, typeName TEXT, userId LONG,"
				+ " resVersion TEXT, resTag TEXT, encryptType INTEGER)");
		old.execSQL("CREATE TABLE tb_addon_item (id INTEGER PRIMARY KEY, name TEXT, path TEXT, zipPath TEXT, userId LONG,"
				+ " md5 TEXT, encryptType INTEGER)");
		old.execSQL("CREATE TABLE tb_home_banner (id INTEGER PRIMARY KEY)");
		ContentValues row = new ContentValues();
		row.put("id", 7);
		row.put("title", "Castle");
		row.put("baseTypeId", 1);
		row.put("status", 1);
		old.insert("tb_resources", null, row);
		old.setVersion(28);
		old.close();

		SQLiteDatabase db = DbManager.getHelper(app).getWritableDatabase();
		assertTrue(columns(db, "tb_resources").contains("isClubPrivileges"));
		assertTrue(columns(db, "tb_addon_item").contains("isClubPrivileges"));
		assertFalse(tables(db).contains("tb_home_banner"));
		assertTrue(tables(db).contains("tb_local_seed"));
		McResources kept = new ResourceDao(app).getById(7);
		assertEquals("Castle", kept.getTitle());
		assertFalse(kept.isClubPrivileges());
	}

	@Test
	public void upgradeFromVersion14KeepsFavouritesUsable() {
		File dbFile = app.getDatabasePath("mctools.db");
		dbFile.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		old.execSQL("CREATE TABLE tb_resources (id INTEGER PRIMARY KEY, address TEXT, baseTypeId INTEGER, title TEXT)");
		old.execSQL("CREATE TABLE tb_items_collect (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId INTEGER, damage SMALLINT,"
				+ " name TEXT, createTime BIGINT)");
		old.execSQL("CREATE TABLE tb_home_banner (id INTEGER PRIMARY KEY)");
		ContentValues row = new ContentValues();
		row.put("itemId", 276);
		row.put("name", "Diamond sword");
		old.insert("tb_items_collect", null, row);
		old.setVersion(14);
		old.close();

		SQLiteDatabase db = DbManager.getHelper(app).getWritableDatabase();
		assertTrue(columns(db, "tb_items_collect").contains("ext1"));
		List<ItemCollect> kept = new ItemCollectDao(app).listAll();
		assertEquals(1, kept.size());
		assertEquals("Diamond sword", kept.get(0).getName());
	}
}
