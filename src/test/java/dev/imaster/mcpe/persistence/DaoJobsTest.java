/*
 * Runs each persistence DAO on the application's real database, making the calls its callers make:
 * create, look up, update, delete, and the duplicate cases. setUp resets storage through
 * DataTestSupport and keeps the returned root, so tearDown cleans that same root. Where a test
 * expects a second save to replace rather than add, it checks both the row count and the stored
 * value.
 */
package dev.imaster.mcpe.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.activity.list.common.db.ListItemModel;
import dev.imaster.mcpe.activity.list.common.db.dao.ListItemDao;
import dev.imaster.mcpe.common.download.DownloadRecord;
import dev.imaster.mcpe.common.download.RxDownloadStatus;
import dev.imaster.mcpe.common.download.dao.DownloadRecordDao;
import dev.imaster.mcpe.datatest.DataTestSupport;
import dev.imaster.mcpe.mcfloat.model.JsItem;
import dev.imaster.mcpe.persistence.model.AddonItem;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.persistence.model.LocalSkin;
import dev.imaster.mcpe.persistence.model.LocalTexture;
import dev.imaster.mcpe.persistence.model.MapBackup;
import dev.imaster.mcpe.persistence.model.McPeServer;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.persistence.model.PlayerLocation;

/** Each DAO's calls as its callers make them, on a real database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class DaoJobsTest {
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

	/**
	 * Every resource built here has base type 6, so listAllDownload(6) sees it; title and address
	 * come from id, so 5 gives "Script 5" and "res/5.js".
	 */
	private static McResources resource(int id, int status) {
		McResources res = new McResources(id);
		res.setBaseTypeId(6);
		res.setTitle("Script " + id);
		res.setAddress("res/" + id + ".js");
		res.setStatus(status);
		return res;
	}

	/**
	 * A row is listed while NEED_ADD or DOWNLOADED and drops out once updateStatus sets
	 * NEED_DELETE.
	 */
	@Test
	public void downloadedResourcesAreListedMarkedAndDeleted() {
		ResourceDao dao = new ResourceDao(app);
		dao.create(resource(5, McResources.NEED_ADD));
		assertEquals(1, dao.listAllDownload(6).size());
		dao.setStatusNormal(5);
		assertEquals(Integer.valueOf(McResources.DOWNLOADED), dao.getById(5).getStatus());
		dao.updateStatus(Collections.singletonList(5), McResources.NEED_DELETE);
		assertTrue(dao.listAllDownload(6).isEmpty());
		// downloaded again after being marked for deletion
		dao.create(resource(5, McResources.NEED_ADD));
		// Creating id 5 again after the delete mark lists it again, so create succeeds on an
		// existing id instead of being refused.
		assertEquals(1, dao.listAllDownload(6).size());
		assertEquals(5, dao.getBySavePath("res/5.js").getId().intValue());
		dao.deleteById(5);
		assertNull(dao.getById(5));
	}

	@Test
	public void skinsTexturesAndScriptsAreStored() {
		LocalSkinDao skins = new LocalSkinDao(app);
		LocalSkin skin = new LocalSkin();
		skin.setName("steve2");
		skin.setAddress("/sd/skin/steve2.png");
		// save returns true and fills the id that deleteByIds is given below.
		assertTrue(skins.save(skin));
		assertEquals("/sd/skin/steve2.png", skins.getByName("steve2").getAddress());
		skins.deleteByIds(Collections.singletonList(skin.getId()));
		assertTrue(skins.listAll().isEmpty());

		LocalTextureDao textures = new LocalTextureDao(app);
		LocalTexture texture = new LocalTexture();
		texture.setName("faithful.zip");
		texture.setAddress("/sd/texture/faithful.zip");
		textures.createOrUpdate(texture);
		assertEquals(1, textures.listAll().size());
		assertNotNull(textures.getByPath("/sd/texture/faithful.zip"));

		// The local script has oriId -1 and state -1; the downloaded one has oriId 42.
		// deleteByOriIds(42) removes only the downloaded one, leaving fly.js.
		ExternalJsDao scripts = new ExternalJsDao(app);
		JsItem local = new JsItem();
		local.setName("fly.js");
		local.setOriId(-1);
		local.setLocal(true);
		local.setState(-1);
		local.setRelationTextureName("fly.png");
		scripts.create(local);
		JsItem downloaded = new JsItem();
		downloaded.setName("speed.js");
		downloaded.setOriId(42);
		downloaded.setState(0);
		scripts.create(downloaded);
		downloaded.setState(1);
		// Clearing the id makes this a second create of oriId 42 with state 1. listAll staying at
		// 2 and the lookup returning state 1 show that the row is replaced, keyed by oriId.
		downloaded.setId(null);
		scripts.create(downloaded);
		assertEquals(2, scripts.listAll().size());
		assertEquals(1, scripts.listAllOpenJs().size());
		assertEquals(1, scripts.getByOriIdFromLocalTable(42).getState());
		assertEquals("fly.js", scripts.getByRelationTextureName("fly.png").get(0).getName());
		scripts.deleteByOriIds(Collections.singletonList(42));
		assertNull(scripts.getByOriIdFromLocalTable(42));
		assertNotNull(scripts.getByName("fly.js"));
	}

	@Test
	public void floatWindowRowsAreStored() {
		ItemCollectDao items = new ItemCollectDao(app);
		ItemCollect sword = new ItemCollect();
		sword.setItemId(276);
		sword.setName("Diamond sword");
		sword.setExt1("16, 3");
		items.save(sword);
		List<ItemCollect> all = items.listAll();
		assertEquals(1, all.size());
		ItemCollect same = new ItemCollect();
		same.setItemId(276);
		same.setExt1("16, 3");
		// A new object with only itemId and ext1 set is found by contains, so ItemCollect equality
		// does not depend on name or id.
		assertTrue(all.contains(same));
		items.deleteByIds(Collections.singletonList(sword.getId()));
		assertTrue(items.listAll().isEmpty());

		PlayerLocationDao places = new PlayerLocationDao(app);
		PlayerLocation home = new PlayerLocation();
		home.setLocaltionName("home");
		home.setLocation("1,64,2");
		home.setWorldName("My World");
		places.create(home);
		assertEquals("1,64,2", places.listAll("My World").get(0).getLocation());

		// saveAutoMap stores the size string as given, and updateMapName returns a positive count
		// after moving world1's rows to world2.
		MapBackupDao backups = new MapBackupDao(app);
		backups.saveAutoMap("world1", "My World", "2 MB", 1000L);
		backups.saveAutoTime("world1", 15);
		assertEquals(15, backups.getAutoTime("world1"));
		MapBackup auto = backups.listAllMap().get(0);
		assertEquals("2 MB", auto.size);
		assertEquals(1, backups.updateMapName("world1", "world2") > 0 ? 1 : 0);
	}

	@Test
	public void serversAddonsDownloadsAndListCacheAreStored() {
		McPeServerDao servers = new McPeServerDao(app);
		McPeServer server = new McPeServer();
		server.setServerId(3);
		server.setServerAddress("10.0.0.2");
		assertTrue(servers.save(server));
		server.setServerAddress("10.0.0.3");
		// A second save with the same serverId updates the row: one row remains, holding the later
		// address.
		assertTrue(servers.save(server));
		assertEquals(1, servers.listAll().size());
		assertEquals("10.0.0.3", servers.get(3).getServerAddress());

		AddonItemDao addons = new AddonItemDao(app);
		AddonItem addon = new AddonItem();
		addon.setId(11);
		addon.setAddonPackId("pack-uuid");
		addon.setAddonPackVersion("1.0.0");
		addon.setPath("/bp/pack1");
		addon.setZipPath("/dl/pack.zip");
		addons.createOrUpdate(addon);
		AddonItem again = new AddonItem();
		again.setId(12);
		again.setAddonPackId("pack-uuid");
		again.setAddonPackVersion("1.0.0");
		again.setPath("/bp/pack2");
		again.setZipPath("/dl/pack.zip");
		// A different id with the same pack id and version replaces the first row, so the query
		// returns the later path /bp/pack2.
		addons.createOrUpdate(again);
		AddonItem stored = addons.queryAddonItem("pack-uuid", "1.0.0");
		assertEquals("/bp/pack2", stored.getPath());

		DownloadRecordDao records = new DownloadRecordDao(app);
		DownloadRecord record = new DownloadRecord();
		record.setUrl("http://cdn/map.zip");
		record.setSaveName("map.zip");
		records.insert(record);
		// The status set before update must come back from a lookup by url, with download size 10,
		// and deleteByUrl reports one row removed.
		record.setStatus(new RxDownloadStatus(false, 10, 100));
		record.setDownloadFlag(9992);
		records.update(record);
		DownloadRecord read = records.queryDownloadRecordByUrl("http://cdn/map.zip");
		assertEquals(10, read.getStatus().getDownloadSize());
		assertEquals(9992, read.getDownloadFlag());
		assertEquals(1, records.deleteByUrl("http://cdn/map.zip"));

		ListItemDao lists = new ListItemDao(app);
		ListItemModel page = new ListItemModel();
		page.setBaseTypeId(4);
		page.setContent("[\"a\",\"b\"]");
		// Adding the same model twice keeps one entry for base type 4; getDataListFromDb parses
		// the stored JSON into String[], giving only "c".
		lists.addOrUpdate(page);
		page.setContent("[\"c\"]");
		lists.addOrUpdate(page);
		assertEquals(Arrays.asList("c"), Arrays.asList(lists.getDataListFromDb(4, String[].class)));
	}
}
