/*
 * Robolectric tests that run on a fresh storage root from DataTestSupport, which is reset before
 * each test and cleaned after it. One test imports a resource-pack zip and a script with an icon
 * through ImportDelegate, then checks both the copied files and the LocalTextureDao and
 * ExternalJsDao records. The other round-trips a folder through FileZipUtil, unpacks a stream that
 * holds directory entries, and checks that an entry whose name climbs out of the target folder is
 * refused. The zip and png helpers build the inputs.
 */
package dev.imaster.mcpe.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.datatest.DataTestSupport;
import dev.imaster.mcpe.mcfloat.model.JsItem;
import dev.imaster.mcpe.persistence.ExternalJsDao;
import dev.imaster.mcpe.persistence.LocalTextureDao;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.mcpe.util.FileZipUtil;

/** Imports of texture packs and scripts into the game's and the app's folders, recorded in the database; the zip helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class ImportedPacksAndZipTest {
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
	 * Writes a zip from alternating entry names and texts; for example, zip(f, "a.txt", "x") gives
	 * one entry a.txt holding x. A null text gives an empty entry, and an odd number of arguments
	 * throws ArrayIndexOutOfBoundsException after the last name has been put.
	 */
	static File zip(File file, String... namesAndTexts) throws IOException {
		file.getParentFile().mkdirs();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		for (int i = 0; i < namesAndTexts.length; i += 2) {
			out.putNextEntry(new ZipEntry(namesAndTexts[i]));
			if (namesAndTexts[i + 1] != null) {
				out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
			}
			out.closeEntry();
		}
		out.close();
		return file;
	}

	/**
	 * Writes a solid-colour ARGB PNG of the given size at quality 100, creating the parent folder
	 * first.
	 */
	static File png(File file, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	@Test
	public void textureAndScriptAreCopiedAndRecorded() throws Exception {
		ImportDelegate delegate = new ImportDelegate(app);
		File pack = zip(new File(root, "Download/faithful.zip"), "manifest.json",
				"{\"format_version\":1,\"header\":{\"name\":\"Faithful\",\"uuid\":\"u-1\",\"version\":[1,0,0]},"
						+ "\"modules\":[{\"type\":\"resources\",\"uuid\":\"m-1\",\"version\":[1,0,0]}]}",
				"textures/blocks/stone.png", "x");
		// The pack is unpacked into resource_packs under the zip's name without .zip, here
		// faithful, and is recorded by the full file name, faithful.zip.
		delegate.importTexture(pack, true);
		assertTrue(new File(root, "games/com.mojang/resource_packs/faithful/textures/blocks/stone.png").exists());
		assertEquals("faithful.zip", new LocalTextureDao(app).listAll().get(0).getName());

		File script = new File(root, "Download/fly.js");
		FileOutputStream out = new FileOutputStream(script);
		out.write("print('fly');".getBytes("UTF-8"));
		out.close();
		// Imports the same script twice. The first import has an icon and the flag true, and also
		// copies the icon into mcpemaster/texture. The second has no icon and the flag false, and
		// lands as fly1.js because fly.js is taken. Both imports are recorded, which gives two
		// rows.
		delegate.importPlugins(script, png(new File(root, "Download/fly.png"), 16, 16), true);
		delegate.importPlugins(script, null, false);
		assertTrue(new File(root, "mcpemaster/scripts/fly.js").exists());
		assertTrue(new File(root, "mcpemaster/scripts/fly1.js").exists());
		JsItem item = new ExternalJsDao(app).getBySavePath(new File(root, "mcpemaster/scripts/fly.js").getAbsolutePath());
		// The first import's record carries the description fromThird and the path of the copied
		// icon.
		assertEquals("fromThird", item.getDesc());
		assertEquals(new File(root, "mcpemaster/texture/fly.png").getAbsolutePath(), item.getRelationTexturePath());
		assertEquals(2, new ExternalJsDao(app).listAll().size());
	}

	@Test
	public void zipHelpersKeepTreesAndRefuseEscapingEntries() throws Exception {
		File src = new File(root, "work/pack");
		new File(src, "sub").mkdirs();
		FileOutputStream out = new FileOutputStream(new File(src, "sub/a.txt"));
		out.write("A".getBytes("UTF-8"));
		out.close();
		File archive = new File(root, "work/pack.zip");
		FileZipUtil.zipFiles(src, archive, "test");
		File dest = new File(root, "out");
		// The archive keeps the source folder's name as its top entry, so unpacking gives
		// pack/sub/a.txt, which is also the value unZipFile returns here.
		assertEquals("pack/sub/a.txt", FileZipUtil.unZipFile(archive.getAbsolutePath(), dest.getAbsolutePath(), "UTF-8"));
		assertEquals("A", FileUtil.readFile(new File(dest, "pack/sub/a.txt").getAbsolutePath()));

		// a stream with directory entries
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(bytes);
		zos.putNextEntry(new ZipEntry("skin/"));
		zos.closeEntry();
		zos.putNextEntry(new ZipEntry("skin/b.txt"));
		zos.write("B".getBytes("UTF-8"));
		zos.closeEntry();
		zos.close();
		File streamDest = new File(root, "stream");
		// For a stream whose first entry is the directory skin/, the returned value is the
		// destination path joined with skin.
		assertEquals(streamDest.getPath() + "/skin",
				FileZipUtil.unZipFile(new ByteArrayInputStream(bytes.toByteArray()), streamDest.getPath()));
		assertEquals("B", FileUtil.readFile(new File(streamDest, "skin/b.txt").getAbsolutePath()));

		// An entry named ../escaped.txt points above the jail folder, so unZipFile must throw
		// IOException and must leave no file in jail's parent.
		File evil = zip(new File(root, "work/evil.zip"), "../escaped.txt", "x");
		try {
			FileZipUtil.unZipFile(evil.getAbsolutePath(), new File(root, "jail").getAbsolutePath(), "UTF-8");
			fail("an entry outside the target folder must be refused");
		} catch (IOException expected) {
		}
		assertFalse(new File(root, "escaped.txt").exists());
	}
}
