/*
 * Robolectric tests that build MainActivity under a test Application, where the Application's
 * reported game version sets what the screen shows: GameInstalledApplication reports 1.13.0,
 * MyApplication reports no game and OldGameApplication reports 1.0.5. Each test clicks start_game
 * and follows the intents it starts, through the GameStartActivity splash to LauncherActivity or
 * the bare game activity. Other tests check the dialogs shown when storage is denied or the game
 * is too old, a newer game installed between pause and resume, and a world backup that is restored
 * before the splash starts.
 */
package dev.imaster.mcpe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import dev.imaster.base.dynamic_permission.DynamicPermissionEmitter;
import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.FileZipUtil;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.pesdk.archive.Level;
import dev.imaster.pesdk.archive.io.LevelDataConverter;

/** The program's start: the launcher screen, the start button, the splash and the game activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class MainActivityTest {
	/**
	 * Reports the installed game as 1.0.5, so the start button shows the install prompt checked in
	 * oldGameAsksToInstallFromTheStore instead of launching the game.
	 */
	public static class OldGameApplication extends GameInstalledApplication {
		@Override
		protected String gameVersionName() {
			return "1.0.5";
		}
	}

	/**
	 * Returns the text of the view with that id; if the view is missing or is not a TextView, the
	 * call throws and the test fails.
	 */
	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Grants both storage permissions up front; without them, the start click goes to the
	 * permission fragment, which deniedStorageShowsTheSdcardTip relies on.
	 */
	private static void grantStorage() {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Under the default test Application, the screen shows game 1.13.0, the supported label, app
	 * version 1.1.28, and the tip meant for a 1.13 game.
	 */
	@Test
	public void launcherShowsInstalledGame() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("1.13.0", text(activity, R.id.gameVersion));
		assertEquals(activity.getString(R.string.desc_launcher_support_yes), text(activity, R.id.isSupport));
		assertEquals("1.1.28", text(activity, R.id.appVersion));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tip113Game).getVisibility());
	}

	/**
	 * MyApplication reports no installed game, so both labels switch to their not-installed and
	 * not-supported texts.
	 */
	@Test
	@Config(application = MyApplication.class)
	public void launcherWithoutGame() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(activity.getString(R.string.desc_game_not_install), text(activity, R.id.gameVersion));
		assertEquals(activity.getString(R.string.desc_launcher_support_no), text(activity, R.id.isSupport));
	}

	@Test
	public void startButtonStartsTheGameWithTheLauncherHooks() {
		grantStorage();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.start_game).performClick();
		Intent splash = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(GameStartActivity.class.getName(), splash.getComponent().getClassName());
		// The start button passes startType 2, and with it the splash goes on to LauncherActivity;
		// startType 1 leads to the bare game activity, as the next test shows.
		assertEquals(2, splash.getIntExtra("startType", 1));

		GameStartActivity start = Robolectric.buildActivity(GameStartActivity.class, splash).setup().get();
		// Runs main-looper work that is due within two seconds; the splash's start of the next
		// activity must fall inside this window, or the next intent will be null.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		Intent game = Shadows.shadowOf(start).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(start.isFinishing());

		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, game).setup().get();
		// After setup, LauncherActivity must be the activity held in the game activity's static
		// currentMainActivity.
		assertEquals(launcher, com.mojang.minecraftpe.MainActivity.currentMainActivity.get());
	}

	@Test
	public void splashWithInternalTypeStartsTheBareGame() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStartActivity.class).putExtra("startType", 1);
		GameStartActivity start = Robolectric.buildActivity(GameStartActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(com.mojang.minecraftpe.MainActivity.class.getName(),
				Shadows.shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deniedStorageShowsTheSdcardTip() {
		// Storage is not granted here, so the click opens DynamicPermissionEmitter's fragment,
		// which is found by its tag.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.start_game).performClick();
		DynamicPermissionEmitter.PermissionFragment fragment = (DynamicPermissionEmitter.PermissionFragment)
				activity.getSupportFragmentManager().findFragmentByTag(DynamicPermissionEmitter.FRAGMENT_TAG);
		assertNotNull(fragment);
		// Delivers a denial of both storage permissions straight to the fragment's result
		// callback.
		fragment.onRequestPermissionsResult(42,
				new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.tip_access_sdcard), Shadows.shadowOf(dialog).getMessage().toString());
		// the only activity started is the system's permission request
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(activity).getNextStartedActivity().getAction());
		// Nothing was started after the system request, so the denial did not lead on to the
		// splash.
		assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
	}

	@Test
	@Config(application = OldGameApplication.class)
	public void oldGameAsksToInstallFromTheStore() {
		grantStorage();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.start_game).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.tip_install_game), Shadows.shadowOf(dialog).getMessage().toString());
		// Pressing the positive button and then idling the looper so posted work runs opens the
		// game's store page through a market URI.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent market = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.mojang.minecraftpe", market.getDataString());
	}

	@Test
	public void gameUpdatedWhileRunningEndsTheProcess() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		((GameInstalledApplication) RuntimeEnvironment.getApplication()).installGame("1.14.0");
		SecurityManager previous = System.getSecurityManager();
		// checkPermission allows everything, so this manager can be installed and later replaced;
		// only checkExit throws, which turns System.exit into an exception carrying the exit
		// status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// onResume must notice the changed game version and call System.exit(0), which shows
			// up here as the message exit 0.
			controller.pause().resume();
			fail("onResume must end the process");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Puts the previous manager back so that later tests in the same JVM are not blocked
			// from exiting.
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void startRestoresTheBackupChosenInTheGameFirst() throws Exception {
		grantStorage();
		// Builds w1/1.zip under the map backup path, holding w1/level.dat with the level name
		// Saved; the unzipped folder is then removed so only the zip holds that level.
		File backups = new File(ToolUtils.getMapBackupPath(), "w1");
		File saved = new File(backups, "w1");
		saved.mkdirs();
		Level level = new Level();
		level.setLevelName("Saved");
		LevelDataConverter.write(level, new File(saved, "level.dat"));
		File zip = new File(backups, "1.zip");
		FileZipUtil.zipFiles(saved, zip, "");
		dev.imaster.mcpe.util.FileUtil.deleteFile(saved);
		File world = new File(ToolUtils.getGameMapPath(), "w1");
		world.mkdirs();
		// The pending restore is stored as the zip's absolute path and the world name joined by a
		// semicolon.
		PrefUtil.setRecoverMapPath(RuntimeEnvironment.getApplication(), zip.getAbsolutePath() + ";w1");

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.start_game).performClick();
		Intent splash = null;
		// Polls up to 100 times at 50 ms in real time, about five seconds, so that restore work
		// running off the main looper has time to finish before the splash intent is checked.
		for (int i = 0; i < 100 && splash == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			splash = Shadows.shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(GameStartActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals("Saved", LevelDataConverter.read(new File(world, "level.dat")).getLevelName());
		// The pending restore entry is cleared once it has been used, so the next start does not
		// restore the world again.
		assertEquals(null, PrefUtil.getRecoverMapPath(activity));
	}
}
