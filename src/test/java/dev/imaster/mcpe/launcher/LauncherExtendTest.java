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
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.R;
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
		@Override
		protected String gameVersionName() {
			return "1.2.0";
		}
	}

	private ActivityController<LauncherActivity> start() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("setFloatingWindowStatue", false).commit();
		return Robolectric.buildActivity(LauncherActivity.class).setup();
	}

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
		assertTrue(blackWindow(game.get()) != null);
		ext.onScreenChanged("play_screen");
		assertTrue(blackWindow(game.get()) != null);
		ext.onScreenChanged("start_screen");
		assertNull(blackWindow(game.get()));
		game.pause().stop().destroy();
	}

	@Test
	@Config(application = GameInstalledApplication.class, qualifiers = "land")
	public void servicesToTheGame() {
		ActivityController<LauncherActivity> game = start();
		assertNull(blackWindow(game.get()));
		LauncherExtend ext = LauncherManager.getInstance().getLauncherExtend();
		ext.showMsgInGame(game.get(), "Script loaded");
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Script loaded", ((TextView) toast.getView().findViewById(R.id.print_info)).getText().toString());
		assertEquals(R.drawable.watermark, ext.getScreenShotWatermarkResId());
		assertFalse(ext.isClubMember());
		game.pause().stop().destroy();
	}
}
