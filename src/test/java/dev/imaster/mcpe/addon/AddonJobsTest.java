/*
 * Drives the addon handlers end to end on a reset storage root. It checks which handler
 * AddonManager picks for an installed game version, installing a zipped addon into the game's pack
 * folders, turning it on and off for a created world, listing packs, deleting, and writing the
 * user key file. Each test starts with fresh storage and AddonManager's two static handler fields
 * cleared. Each ends by reinstalling game 1.13.0 and cleaning storage, so a version set by one
 * test does not leak into the next. Packs are matched by PackKey, built from a pack id and its
 * version as array text.
 */
package dev.imaster.mcpe.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.datatest.DataTestSupport;
import dev.imaster.mcpe.persistence.AddonItemDao;
import dev.imaster.mcpe.persistence.model.AddonItem;
import dev.imaster.mcpe.seedlevel.SeedLevelManager;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.pesdk.archive.WorldItem;
import dev.imaster.pesdk.util.LauncherMiscUtil;

/** Addons: handler by game version, install from a zip, on/off per world, lists, delete, user key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class AddonJobsTest {
	/**
	 * An old-style behavior manifest: packs_version is a dotted string, and it has a dependency on
	 * the resource pack's uuid with a dotted version. Install is expected to rewrite it into the
	 * modern shape.
	 */
	private static final String LEGACY_BP = "{\"header\":{\"pack_id\":\"old-bp\",\"name\":\"Old BP\",\"packs_version\":\"0.0.1\","
			+ "\"dependencies\":[{\"uuid\":\"rp-uuid\",\"version\":\"1.0.0\"}]}}";
	/**
	 * A modern resource manifest with format_version 1 and versions as number arrays. Its uuid is
	 * the one LEGACY_BP depends on.
	 */
	private static final String MODERN_RP = "{\"format_version\":1,\"header\":{\"name\":\"RP\",\"uuid\":\"rp-uuid\","
			+ "\"version\":[1,0,0]},\"modules\":[{\"type\":\"resources\",\"uuid\":\"rp-mod\",\"version\":[1,0,0]}]}";

	private File root;
	private Application app;

	@Before
	public void setUp() {
		root = DataTestSupport.resetStorage();
		app = RuntimeEnvironment.getApplication();
		// Both handler fields are set to null so getOperation has to pick a handler again for the
		// version each test installs.
		DataTestSupport.setStatic(AddonManager.class, "modernOperation", null);
		DataTestSupport.setStatic(AddonManager.class, "legacyOperation", null);
	}

	/**
	 * Reinstalls 1.13.0 so later tests start from the default game version, then deletes the
	 * storage tree.
	 */
	@After
	public void tearDown() {
		((GameInstalledApplication) app).installGame("1.13.0");
		DataTestSupport.cleanStorage(root);
	}

	/**
	 * Arguments alternate entry name and entry text, so their count must be even. For example,
	 * eight strings make four entries, each written as UTF-8 bytes.
	 */
	private static File zip(File file, String... namesAndTexts) throws IOException {
		file.getParentFile().mkdirs();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		for (int i = 0; i < namesAndTexts.length; i += 2) {
			out.putNextEntry(new ZipEntry(namesAndTexts[i]));
			out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
			out.closeEntry();
		}
		out.close();
		return file;
	}

	/**
	 * Installs the given game version, then asks AddonManager for the handler it picks for that
	 * version.
	 */
	private AddonOperation operationFor(String gameVersion) {
		((GameInstalledApplication) app).installGame(gameVersion);
		return AddonManager.getOperation(app);
	}

	@Test
	public void handlerIsChosenByGameVersion() {
		// The boundary is 1.0.4: that version and later ones get AddonOperation104, while 1.0.3
		// and earlier do not.
		assertTrue(operationFor("1.13.0") instanceof AddonOperation104);
		assertTrue(operationFor("1.0.4") instanceof AddonOperation104);
		assertFalse(operationFor("1.0.3") instanceof AddonOperation104);
		assertFalse(operationFor("0.16.0") instanceof AddonOperation104);
		assertFalse(operationFor("0.15.1") instanceof AddonOperation104);
	}

	@Test
	public void addonIsInstalledAppliedToAWorldAndRemoved() throws Exception {
		AddonOperation operation = operationFor("1.13.0");
		// The archive holds one behavior pack under bp with the legacy manifest, and one resource
		// pack under rp with the modern one.
		File archive = zip(new File(root, "mcpemaster/addon/zombies.zip"),
				"bp/pack_manifest.json", LEGACY_BP, "bp/entities/zombie.json", "{}",
				"rp/manifest.json", MODERN_RP, "rp/textures/zombie.png", "png");
		AddonItem item = new AddonItem();
		item.setId(77);
		item.setName("Zombies");
		item.setAddress("http://cdn/zombies.zip");
		item.setZipPath(archive.getAbsolutePath());
		item.setEncryptType(2);
		// addAddon unpacks the archive into the game's behavior and resource pack folders and
		// stores the item so it can be found by its address.
		operation.addAddon(item);

		File bp = new File(root, "games/com.mojang/behavior_packs/bp");
		File rp = new File(root, "games/com.mojang/resource_packs/rp");
		// The legacy manifest is rewritten as manifest.json: packs_version 0.0.1 becomes [0,0,1]
		// and the dependency version 1.0.0 becomes [1,0,0]. The original is kept as
		// pack_manifest.json_old.
		JSONObject converted = new JSONObject(FileUtil.readFile(new File(bp, "manifest.json").getPath()));
		assertEquals(1, converted.getInt("format_version"));
		assertEquals("[0,0,1]", converted.getJSONObject("header").getJSONArray("version").toString());
		JSONObject dependency = converted.getJSONArray("dependencies").getJSONObject(0);
		assertEquals("rp-uuid", dependency.getString("uuid"));
		assertEquals("[1,0,0]", dependency.getJSONArray("version").toString());
		assertTrue(new File(bp, "pack_manifest.json_old").exists());
		assertTrue(new File(bp, "entities/zombie.json").exists());
		assertTrue(new File(rp, "textures/zombie.png").exists());
		// The temporary extraction folder next to the zip is gone after install.
		assertFalse(new File(root, "mcpemaster/addon/zombies").exists());
		// The .user.key file is read back through decryptFileData; for this addon it carries
		// isClubPrivileges false.
		byte[] key = LauncherMiscUtil.decryptFileData(FileUtil.readFile(new File(bp, ".user.key").getPath()).getBytes());
		assertTrue(new String(key, "UTF-8").contains("\"isClubPrivileges\":\"false\""));

		// The stored item links the behavior pack's path to the resource pack it depends on, by
		// path and by uuid.
		AddonItem stored = operation.findAddon("http://cdn/zombies.zip");
		assertEquals(bp.getAbsolutePath(), stored.getPath());
		assertEquals(rp.getAbsolutePath(), stored.getDependentTexturePath());
		assertEquals("rp-uuid", stored.getDependentTexturePackId());
		PackKey bpKey = new PackKey(stored.getAddonPackId(), stored.getAddonPackVersion());
		assertTrue(operation.getAddons().containsKey(bpKey));

		WorldItem world = new WorldItem(new File(SeedLevelManager.createLevel(1L, "Addon World", null, 0)));
		assertFalse(operation.isAddonActive(stored, world));
		// Applying twice must not copy the pack a second time: no bp1 folder appears, and
		// world_behavior_packs.json holds one entry.
		operation.applyAddon(stored, world, true);
		operation.applyAddon(stored, world, true);
		assertTrue(operation.isAddonActive(stored, world));
		assertTrue(new File(world.getFolder(), "behavior_packs/bp/entities/zombie.json").exists());
		assertFalse(new File(world.getFolder(), "behavior_packs/bp1").exists());
		JSONArray behaviorList = new JSONArray(FileUtil.readFile(new File(world.getFolder(), "world_behavior_packs.json").getPath()));
		assertEquals(1, behaviorList.length());
		assertEquals(stored.getAddonPackId(), behaviorList.getJSONObject(0).getString("pack_id"));
		assertEquals("[0,0,1]", behaviorList.getJSONObject(0).getJSONArray("version").toString());
		Map<PackKey, AddonItem> worldAddons = operation.getAddonsByWorld(world);
		assertTrue(worldAddons.containsKey(bpKey));
		assertTrue(operation.getBehaviorAddons(world).containsKey(bpKey));
		// The resource side is keyed by the dependency's uuid and its array version.
		assertTrue(operation.getResourceAddons(world).containsKey(new PackKey("rp-uuid", "[1,0,0]")));

		// Turning the addon off empties the world's resource pack list to an empty JSON array.
		operation.applyAddon(stored, world, false);
		assertFalse(operation.isAddonActive(stored, world));
		assertEquals("[]", FileUtil.readFile(new File(world.getFolder(), "world_resource_packs.json").getPath()));

		// removeAddon deletes both pack folders, the database row and the listing entry.
		operation.removeAddon(stored);
		assertFalse(bp.exists());
		assertFalse(rp.exists());
		assertNull(new AddonItemDao(app).queryAddonItemByAddress("http://cdn/zombies.zip"));
		assertTrue(operation.getAddons().isEmpty());
	}

	@Test
	public void currentManifestUnderTheOldNameKeepsThePackListed() throws Exception {
		AddonOperation operation = operationFor("1.13.0");
		File bp = new File(root, "games/com.mojang/behavior_packs/mobs");
		new File(bp, "entities").mkdirs();
		FileOutputStream out = new FileOutputStream(new File(bp, "pack_manifest.json"));
		// A modern manifest saved under the legacy file name. Listing must still read it and key
		// the pack by mobs-uuid and [1,2,0].
		out.write(("{\"format_version\":1,\"header\":{\"name\":\"Mobs\",\"uuid\":\"mobs-uuid\",\"version\":[1,2,0]}}").getBytes("UTF-8"));
		out.close();
		PackKey key = new PackKey("mobs-uuid", "[1,2,0]");
		assertTrue(operation.getAddons().containsKey(key));
		// listing again finds the same pack
		assertTrue(operation.getAddons().containsKey(key));
	}

	@Test
	public void packIsBoundToTheUser() throws Exception {
		File pack = new File(root, "games/com.mojang/behavior_packs/paid");
		pack.mkdirs();
		// Puts a .blur file in the pack. importAddon with true is expected to write a .user.key
		// that marks club privileges and records a blurMd5 value and a userId.
		FileOutputStream blur = new FileOutputStream(new File(pack, ".blur"));
		blur.write(new byte[]{1, 2, 3});
		blur.close();
		operationFor("1.13.0").importAddon(pack, true);
		String key = new String(LauncherMiscUtil.decryptFileData(
				FileUtil.readFile(new File(pack, ".user.key").getPath()).getBytes()), "UTF-8");
		JSONObject json = new JSONObject(key);
		assertEquals("true", json.getString("isClubPrivileges"));
		assertEquals("5289df737df57326fcdd22597afb1fac", json.getString("blurMd5"));
		assertNotNull(json.getString("userId"));
	}
}
