/*
 * Drives a running LauncherActivity on an application with the game installed, then plays events
 * in a simulated GameWorld and checks what the launcher runtime produces. On leaving a level it
 * should log a "game_road" statistics line under the Tracker tag, and screenshot requests should
 * deliver a file or a bitmap to the current MainActivity. setUp turns off the floating window
 * preference, sets the launcher region, resets the world and starts the activity before fetching
 * the runtime; tearDown takes the activity down after each test.
 */
package dev.imaster.mcpe.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.mojang.minecraftpe.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;

/**
 * The game activity's hooks into the launcher: per-map statistics handed to the extension, and
 * screenshots taken from the game's surface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class GameHooksTest {
	private GameWorld world;
	private LauncherRuntime rt;
	private ActivityController<LauncherActivity> game;

	@Before
	public void setUp() {
		// commit writes the preference synchronously, so it is in place before the activity is set
		// up.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("setFloatingWindowStatue", false).commit();
		// The region is set on the shared launcher config before the activity starts.
		LauncherManager.getInstance().getConfig().region = 1;
		// reset hands back a new world for the test to drive.
		world = GameWorld.reset();
		game = Robolectric.buildActivity(LauncherActivity.class).setup();
		rt = LauncherManager.getInstance().getLauncherRuntime();
	}

	@After
	public void tearDown() {
		game.pause().stop().destroy();
	}

	@Test
	public void perMapStatistics() {
		// The player enters at (0, 64, 0) and an entity of type 12 is placed one block away for
		// the attack and kill below.
		GameWorld.Entity player = world.enterLevel("w2", "Stats", false, 0, 0f, 64f, 0f);
		GameWorld.Entity pig = world.addEntity(12, 1f, 64f, 0f);
		world.attack(player.id, pig.id, 50);
		world.setTile(3, 3, 3, 1, 0);
		world.destroyBlock(3, 3, 3, 1);
		world.die(pig.id, player.id);
		world.die(0, player.id);
		// Earlier log lines are cleared so only what is logged on leaving the level is searched.
		ShadowLog.clear();
		world.leaveLevel();
		String report = null;
		// If several game_road lines are logged, the last one is kept.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			if (item.msg.startsWith("game_road")) {
				report = item.msg;
			}
		}
		assertNotNull(report);
		// The report holds key=value counters; keys 101, 102 and 104 are expected at 1, 1 and 2
		// after the events above.
		assertTrue(report, report.contains("101=1"));
		assertTrue(report, report.contains("102=1"));
		assertTrue(report, report.contains("104=2"));
	}

	@Test
	public void screenshots() {
		world.enterLevel("w3", "Shots", false, 1, 0f, 64f, 0f);
		MainActivity activity = MainActivity.currentMainActivity.get();
		// The capture completes asynchronously; awaitFile polls for the file the activity records.
		rt.takeScreenShot("shot");
		File file = awaitFile(activity);
		assertTrue(file.getPath(), file.isFile() && file.length() > 0);
		// The file must sit in a folder named mctools and its name must start with the given
		// prefix and a dash.
		assertTrue(file.getParentFile().getName().equals("mctools"));
		assertTrue(file.getName().startsWith("shot-"));

		// Cleared so the second capture can be told apart: takeScreenShotWithWM is expected to
		// deliver a bitmap and leave the file unset.
		activity.lastScreenshotFile = null;
		rt.takeScreenShotWithWM("named", false, true);
		Bitmap bmp = awaitBitmap(activity);
		assertEquals("named", activity.lastScreenshotPath);
		// Removing the reference image must not recycle the bitmap already handed out.
		rt.removeReferenceImage();
		assertFalse(bmp.isRecycled());
		assertNull(activity.lastScreenshotFile);
	}

	/**
	 * Polls up to 200 times, 25 ms apart (about five seconds), idling the main looper each time;
	 * it returns null if no file appeared, and interruptions are ignored.
	 */
	private static File awaitFile(MainActivity activity) {
		for (int i = 0; i < 200 && activity.lastScreenshotFile == null; i++) {
			ShadowLooper.idleMainLooper();
			try { Thread.sleep(25); } catch (InterruptedException e) { }
		}
		return activity.lastScreenshotFile;
	}

	/**
	 * Same polling as awaitFile, waiting on the bitmap instead.
	 */
	private static Bitmap awaitBitmap(MainActivity activity) {
		for (int i = 0; i < 200 && activity.lastScreenshotBitmap == null; i++) {
			ShadowLooper.idleMainLooper();
			try { Thread.sleep(25); } catch (InterruptedException e) { }
		}
		return activity.lastScreenshotBitmap;
	}
}
