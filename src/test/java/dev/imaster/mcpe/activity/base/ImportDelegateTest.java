/*
 * Robolectric tests of ImportDelegate that work on files written into the app's cache folder. One
 * test imports a world zip twice, and the zip must unpack into the game's minecraftWorlds folder
 * under two different names. The other offers two PNGs of different sizes as skins, and only the
 * 64 by 32 one may end up in the LocalSkinDao table.
 */
package dev.imaster.mcpe.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.persistence.LocalSkinDao;
import dev.imaster.mcpe.persistence.model.LocalSkin;

/** Importing a shared world zip and a skin picture into the game's folders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class ImportDelegateTest {

	@Test
	public void worldZipIsCopiedIntoTheGamesWorldsUnderAFreeName() throws Exception {
		File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share/castle.zip");
		zip.getParentFile().mkdirs();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// Every entry sits under one top folder, Castle, and the imported world is named after it
		// with a T_ prefix.
		out.putNextEntry(new ZipEntry("Castle/level.dat"));
		out.write(new byte[]{8, 0, 0, 0});
		out.closeEntry();
		out.putNextEntry(new ZipEntry("Castle/db/CURRENT"));
		out.write("blocks".getBytes("UTF-8"));
		out.closeEntry();
		out.close();
		ImportDelegate delegate = new ImportDelegate(RuntimeEnvironment.getApplication());
		delegate.importMap(zip);
		// The same zip is imported a second time: the first copy took T_Castle, so this one finds
		// that name taken and gets a trailing dash, T_Castle-.
		delegate.importMap(zip);
		File worlds = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
		assertTrue(new File(worlds, "T_Castle/level.dat").isFile());
		assertTrue(new File(worlds, "T_Castle-/db/CURRENT").isFile());
		// the unpacked copy beside the zip is removed
		assertTrue(!new File(zip.getParentFile(), "Castle").exists());
	}

	@Test
	public void onlySkinSizedPicturesAreImported() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		File skin = new File(dir, "steve2.png");
		File photo = new File(dir, "photo.png");
		// A 64 by 32 picture has a skin's size, while the 100 by 50 picture below is ignored,
		// which leaves one skin named after its file without the extension.
		Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(skin));
		Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		ImportDelegate delegate = new ImportDelegate(RuntimeEnvironment.getApplication());
		delegate.importSkin(skin);
		delegate.importSkin(photo);
		List<LocalSkin> skins = new LocalSkinDao(RuntimeEnvironment.getApplication()).listAll();
		assertEquals(1, skins.size());
		assertEquals("steve2", skins.get(0).getName());
		// The recorded address must name a file that exists.
		assertTrue(new File(skins.get(0).getAddress()).isFile());
	}
}
