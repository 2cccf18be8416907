package dev.imaster.mcpe.datatest;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.persistence.DbManager;

/**
 * Test set-up for the data jobs: the emulated external storage at the root the app's path
 * constants were made from (they are fixed when their class loads), emptied, with the game's
 * folders; and a fresh database helper for the test's own app data.
 */
public final class DataTestSupport {
	private DataTestSupport() {
	}

	public static File resetStorage() {
		File root = new File(Constant.GAME_TEXTURE_PATH).getParentFile().getParentFile().getParentFile();
		deleteTree(root);
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
		File games = new File(root, "games/com.mojang");
		new File(games, "minecraftpe").mkdirs();
		new File(games, "minecraftWorlds").mkdirs();
		new File(games, "behavior_packs").mkdirs();
		new File(games, "resource_packs").mkdirs();
		resetDb();
		return root;
	}

	public static void cleanStorage(File root) {
		resetDb();
		deleteTree(root);
	}

	public static void resetDb() {
		try {
			Field f = DbManager.class.getDeclaredField("instance");
			f.setAccessible(true);
			DbManager old = (DbManager) f.get(null);
			if (old != null) {
				old.close();
			}
			f.set(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setStatic(Class<?> clazz, String name, Object value) {
		try {
			Field f = clazz.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteTree(c);
			}
		}
		f.delete();
	}
}
