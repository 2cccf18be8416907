/*
 * Tests how TextureOperationManager installs texture packs, writes the game's pack list and
 * reports pack state, for several game versions. Each test first picks a game version through
 * managerFor, which installs that version and then asks for the manager. Packs are built as zips
 * under mcpemaster/texture in a fresh storage root and unzipped into
 * games/com.mojang/resource_packs. The list files the game reads are then read back from
 * games/com.mojang/minecraftpe and compared as text or JSON. setUp resets the manager's static
 * instance and tearDown reinstalls 1.13.0 and wipes storage, so no test inherits another's
 * manager, version or files.
 */
package dev.imaster.mcpe.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.datatest.DataTestSupport;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.texture.common.TextureOperationManager;
import dev.imaster.mcpe.util.FileUtil;

/** Texture packs: handler and list file by game version, install, apply, remove, status after download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class TextureJobsTest {
	/**
	 * Storage root returned by resetStorage; every path the tests build or read hangs off it.
	 */
	private File root;
	private Application app;

	@Before
	public void setUp() {
		root = DataTestSupport.resetStorage();
		app = RuntimeEnvironment.getApplication();
		// Clears the cached singleton so the first getInstance of each test builds a manager after
		// that test's game version is installed, not one left from an earlier test.
		DataTestSupport.setStatic(TextureOperationManager.class, "instance", null);
	}

	@After
	public void tearDown() {
		((GameInstalledApplication) app).installGame("1.13.0");
		DataTestSupport.cleanStorage(root);
	}

	/**
	 * The version is installed before getInstance is called, so a manager created by this call
	 * sees the chosen version.
	 */
	private TextureOperationManager managerFor(String gameVersion) {
		((GameInstalledApplication) app).installGame(gameVersion);
		return TextureOperationManager.getInstance(app);
	}

	private File packZip(String name, String manifest) throws IOException {
		return packZip(name, "manifest.json", manifest);
	}

	/**
	 * Writes a zip with the manifest under the given entry name plus a one-byte
	 * textures/blocks/dirt.png; the tests expect the pack to unzip into a resource_packs folder
	 * named after the zip, for example faithful.zip into resource_packs/faithful.
	 */
	private File packZip(String name, String manifestName, String manifest) throws IOException {
		File file = new File(root, "mcpemaster/texture/" + name + ".zip");
		file.getParentFile().mkdirs();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		out.putNextEntry(new ZipEntry(manifestName));
		out.write(manifest.getBytes("UTF-8"));
		out.closeEntry();
		out.putNextEntry(new ZipEntry("textures/blocks/dirt.png"));
		out.write(1);
		out.closeEntry();
		out.close();
		return file;
	}

	/**
	 * Builds a format_version 1 manifest whose header name and uuid are both the given string,
	 * with version [1,0,0] and one resources module.
	 */
	private static String modern(String uuid) {
		return "{\"format_version\":1,\"header\":{\"name\":\"" + uuid + "\",\"uuid\":\"" + uuid + "\",\"version\":[1,0,0]},"
				+ "\"modules\":[{\"type\":\"resources\",\"uuid\":\"m\",\"version\":[1,0,0]}]}";
	}

	/**
	 * Reads a list file from the game's minecraftpe folder under the test root.
	 */
	private String gameFile(String name) {
		return FileUtil.readFile(new File(root, "games/com.mojang/minecraftpe/" + name).getPath());
	}

	@Test
	public void packIsInstalledAppliedAndRemovedInTheGlobalList() throws Exception {
		TextureOperationManager manager = managerFor("1.13.0");
		manager.unZipTextures(packZip("faithful", modern("faith-uuid")).getAbsolutePath());
		// A manifest with pack_id and a dotted string version; the test expects it kept as
		// manifest.json_old and its "0.2.1" written to the list as [0,2,1].
		manager.unZipTextures(packZip("legacy", "{\"header\":{\"pack_id\":\"old\",\"name\":\"Old\",\"version\":\"0.2.1\"}}").getAbsolutePath());
		assertTrue(new File(root, "games/com.mojang/resource_packs/faithful/textures/blocks/dirt.png").exists());
		assertTrue(new File(root, "games/com.mojang/resource_packs/legacy/manifest.json_old").exists());

		// The name is accepted with or without ".zip"; both calls resolve to the unzipped folder.
		manager.enableTexture("faithful.zip", true);
		manager.enableTexture("legacy", true);
		// Entries appear in the order the packs were enabled, with the manifest uuid as pack_id,
		// so faithful is at index 0 and legacy at index 1.
		JSONArray list = new JSONArray(gameFile("global_resource_packs.json"));
		assertEquals(2, list.length());
		assertEquals("faith-uuid", list.getJSONObject(0).getString("pack_id"));
		assertEquals("[1,0,0]", list.getJSONObject(0).getJSONArray("version").toString());
		assertEquals("[0,2,1]", list.getJSONObject(1).getJSONArray("version").toString());
		assertTrue(manager.isTextureUsing("faithful"));
		assertTrue(manager.hasTextureUsing());
		assertTrue(manager.getUsingTexturesName().containsAll(Arrays.asList("faithful", "legacy")));

		// Disabling one pack removes only its entry, leaving legacy as the single element.
		manager.enableTexture("faithful", false);
		assertFalse(manager.isTextureUsing("faithful"));
		assertEquals(1, new JSONArray(gameFile("global_resource_packs.json")).length());
		// disableAllTexture leaves an empty JSON array in the file.
		manager.disableAllTexture();
		assertEquals("[]", gameFile("global_resource_packs.json"));
		assertFalse(manager.hasTextureUsing());

		// For 1.13.0 the download name is the bare resource id, 9 giving "9"; under 0.15.0 the
		// same call adds ".zip".
		McResources res = new McResources(9);
		assertEquals("9", manager.getDownloadFileName(res));
	}

	@Test
	public void eachGameVersionGetsTheListItReads() throws Exception {
		TextureOperationManager v016 = managerFor("0.16.0");
		// For 0.16.0 the list entry copies pack_id, and packs_version "0.1" goes in as a plain
		// string under version.
		v016.unZipTextures(packZip("p16", "{\"header\":{\"pack_id\":\"p16\",\"packs_version\":\"0.1\"}}").getAbsolutePath());
		v016.enableTexture("p16", true);
		assertEquals("[{\"pack_id\":\"p16\",\"version\":\"0.1\"}]", gameFile("global_resource_packs.json"));

		TextureOperationManager beta = managerFor("0.15.90.3");
		beta.unZipTextures(packZip("p15", "pack_manifest.json", "{\"header\":{\"pack_id\":\"p15\"}}").getAbsolutePath());
		beta.enableTexture("p15", true);
		assertEquals("p15\nMinecraft", gameFile("resource_packs.txt"));

		// before 0.15.90 the launcher keeps the list: at most two plain packs, the oldest dropped
		TextureOperationManager v015 = managerFor("0.15.0");
		// These zips are never written; only their file names are used, with ".zip" dropped, so
		// enabling a, b, then c leaves b and c.
		v015.enableTexture(new File(root, "a.zip").getPath(), true);
		v015.enableTexture(new File(root, "b.zip").getPath(), true);
		v015.enableTexture(new File(root, "c.zip").getPath(), true);
		assertEquals(Arrays.asList("b", "c"), v015.getUsingTexturesName());
		assertEquals(v015.getDownloadFileName(new McResources(4)), "4.zip");
		v015.disableAllTexture();
		assertFalse(v015.hasTextureUsing());
		// A null resource gives a null file name.
		assertNull(v015.getDownloadFileName(null));
	}

	@Test
	public void downloadedTextureIsOfferedThenTheGameRestarted() throws Exception {
		TextureOperationManager manager = managerFor("1.13.0");
		manager.unZipTextures(packZip("night", modern("night-uuid")).getAbsolutePath());
		// An activity built and set up by Robolectric, which useTextureAfterDownload takes.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An unknown name reports NOTEXIST; the first call for an installed pack reports TO_USE,
		// enables it and turns the texture preference on; a repeat call reports USING.
		assertEquals(TextureOperationManager.TEXTURE_STATUS_NOTEXIST, manager.useTextureAfterDownload(activity, "missing"));
		assertEquals(TextureOperationManager.TEXTURE_STATUS_TO_USE, manager.useTextureAfterDownload(activity, "night"));
		assertTrue(manager.isTextureUsing("night"));
		assertTrue(PrefUtil.isTextureFuncEnabled(app));
		assertEquals(TextureOperationManager.TEXTURE_STATUS_USING, manager.useTextureAfterDownload(activity, "night"));
	}
}
