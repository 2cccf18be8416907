/*
 * Starts LauncherActivity under application subclasses that report different installed game
 * versions, and checks the services the launcher offers the running game. On a 1.2.0 install a
 * black window covers the screen until the game reports its start screen. On the default install
 * there is no such window, messages appear as a custom toast, and the watermark and club answers
 * are fixed. Two further tests first prepare storage through DataTestSupport, then check that only
 * the texture packs still enabled and only the user scripts in the active state take effect once
 * the activity starts. Each test destroys its activity itself.
 */
package dev.imaster.mcpe.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatest.DataTestSupport;
import dev.imaster.mcpe.mcfloat.model.JsItem;
import dev.imaster.mcpe.persistence.ExternalJsDao;
import dev.imaster.mcpe.texture.common.TextureOperationManager;
import dev.imaster.pesdk.launcher.LauncherExtend;
import dev.imaster.pesdk.launcher.LauncherManager;

/**
 * The extension's services to the game: the black loading window of the 1.0-1.2 engines, messages
 * in the game, and the club-membership answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExtendTest {

	/** A device with game 1.2.0 installed. */
	public static class Game120 extends GameInstalledApplication {
		/**
		 * Only the reported game version differs from GameInstalledApplication; the test expects
		 * it to count as the 1.0-1.2 engine.
		 */
		@Override
		protected String gameVersionName() {
			return "1.2.0";
		}
	}

	/** A device with game 0.15.0 installed, whose texture packs the launcher loads itself. */
	public static class Game0150 extends GameInstalledApplication {
		@Override
		protected String gameVersionName() {
			return "0.15.0";
		}
	}

	/**
	 * Turns off the floating window preference, written synchronously by commit, then creates,
	 * starts and resumes the launcher activity.
	 */
	private ActivityController<LauncherActivity> start() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("setFloatingWindowStatue", false).commit();
		return Robolectric.buildActivity(LauncherActivity.class).setup();
	}

	/**
	 * Finds a window added through the WindowManager that is a RelativeLayout with an opaque black
	 * ColorDrawable background (0xFF000000 in ARGB); returns null when none is attached.
	 */
	private static RelativeLayout blackWindow(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		for (View v : ((ShadowWindowManagerImpl) Shadows.shadowOf(wm)).getViews()) {
			if (v instanceof RelativeLayout && v.getBackground() instanceof ColorDrawable
					&& ((ColorDrawable) v.getBackground()).getColor() == 0xFF000000) {
				return (RelativeLayout) v;
			}
		}
		return null;
	}

	@Test
	@Config(application = Game120.class)
	public void loadingWindowUntilTheStartScreen() {
		ActivityController<LauncherActivity> game = start();
		LauncherExtend ext = LauncherManager.getInstance().getLauncherExtend();
		assertTrue(LauncherManager.getInstance().getLauncherVersion().isMc102());
		// The black window is already attached right after start.
		assertTrue(blackWindow(game.get()) != null);
		ext.onScreenChanged("play_screen");
		// Other screen names such as play_screen leave it in place; start_screen removes it.
		assertTrue(blackWindow(game.get()) != null);
		ext.onScreenChanged("start_screen");
		assertNull(blackWindow(game.get()));
		// The activity is taken down inside the test, since this class has no @After.
		game.pause().stop().destroy();
	}

	@Test
	@Config(application = GameInstalledApplication.class, qualifiers = "land")
	public void servicesToTheGame() {
		ActivityController<LauncherActivity> game = start();
		assertNull(blackWindow(game.get()));
		LauncherExtend ext = LauncherManager.getInstance().getLauncherExtend();
		// The message is shown as a toast with a custom view, so the text is read from its
		// print_info TextView.
		ext.showMsgInGame(game.get(), "Script loaded");
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Script loaded", ((TextView) toast.getView().findViewById(R.id.print_info)).getText().toString());
		assertEquals(R.drawable.watermark, ext.getScreenShotWatermarkResId());
		assertFalse(ext.isClubMember());
		game.pause().stop().destroy();
	}

	@Test
	@Config(application = Game0150.class)
	public void enabledTexturePacksAreLoadedAtGameStart() throws Exception {
		// resetStorage empties the emulated storage, recreates the game folders and drops the
		// database helper.
		File root = DataTestSupport.resetStorage();
		// The TextureOperationManager singleton is cleared so getInstance builds a new one over
		// the fresh storage and database.
		DataTestSupport.setStatic(TextureOperationManager.class, "instance", null);
		File dir = new File(root, "mcpemaster/texture");
		dir.mkdirs();
		File a = new File(dir, "start-a.zip"), b = new File(dir, "start-b.zip"), c = new File(dir, "start-c.zip");
		for (File f : new File[] { a, b, c }) {
			// Empty files are enough here; the test checks only which paths end up loaded.
			new FileWriter(f).close();
		}
		TextureOperationManager textures = TextureOperationManager.getInstance(RuntimeEnvironment.getApplication());
		// a is enabled, c is enabled then disabled, b is enabled, so the last call per path
		// decides: a and b are expected to load and c not.
		textures.enableTexture(a.getPath(), true);
		textures.enableTexture(c.getPath(), true);
		textures.enableTexture(c.getPath(), false);
		textures.enableTexture(b.getPath(), true);

		ActivityController<LauncherActivity> game = start();
		// modPkgTexturePack is a static field filled while the activity starts.
		List<File> loaded = ScriptManager.modPkgTexturePack.getPackages();
		assertTrue(loaded.contains(a) && loaded.contains(b));
		assertFalse(loaded.contains(c));
		game.pause().stop().destroy();
		DataTestSupport.cleanStorage(root);
	}

	@Test
	@Config(application = GameInstalledApplication.class)
	public void enabledUserScriptsAnswerHooksAfterGameStart() throws Exception {
		File root = DataTestSupport.resetStorage();
		ExternalJsDao dao = new ExternalJsDao(RuntimeEnvironment.getApplication());
		File dir = new File(root, "mcpemaster/scripts");
		dir.mkdirs();
		// One script is stored with state 1 and one with state -1; script i sets tile (i, 70, 0)
		// to 41 from its attackHook, so each leaves its own mark.
		String[] names = { "user-on.js", "user-off.js" };
		int[] states = { 1, -1 };
		for (int i = 0; i < 2; i++) {
			File js = new File(dir, names[i]);
			FileWriter w = new FileWriter(js);
			// The script reaches the Java ScriptManager class through Packages and calls
			// nativeSetTile when an attack happens.
			w.write("var ScriptManager = Packages.dev.imaster.mcpe.launcher.ScriptManager;\n"
					+ "function attackHook(attacker, victim) { ScriptManager.nativeSetTile(" + i + ", 70, 0, 41, 0); }\n");
			w.close();
			JsItem item = new JsItem();
			item.setName(names[i]);
			item.setFullName(js.getAbsolutePath());
			item.setOriId(-1);
			item.setState(states[i]);
			dao.create(item);
		}

		ActivityController<LauncherActivity> game = start();
		// The world is reset after start, and the scripts loaded at start must still answer its
		// hooks.
		GameWorld world = GameWorld.reset();
		GameWorld.Entity player = world.enterLevel("w1", "World One", false, 0, 10f, 64f, 20f);
		GameWorld.Entity cow = world.addEntity(11, 12f, 64f, 20f);
		world.attack(player.id, cow.id, 1);
		// Only the state-1 script ran: x 0 became 41 while x 1 stayed 0.
		assertEquals(41, world.getTile(0, 70, 0));
		assertEquals(0, world.getTile(1, 70, 0));
		game.pause().stop().destroy();
		DataTestSupport.cleanStorage(root);
	}
}
