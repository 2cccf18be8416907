/*
 * Builds LauncherActivity with a freshly reset GameWorld, enters a level, taps the float logo and
 * clicks the requested tab, leaving the opened frame ready for a test. The field initializers run
 * in declaration order before the constructor body, so the world is reset before the activity is
 * built. The level is entered only after the activity is set up and the looper has been idled.
 * mainView and window reach into the running float manager and the shadow window manager so that
 * tests can inspect what was built.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.pesdk.launcher.LauncherManager;

/** Starts the game with the launcher's hooks, enters a level and opens a tab of the float window. */
final class FloatPanelHost {
	final GameWorld world = GameWorld.reset();
	final LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
	final View frame;

	FloatPanelHost(String worldDir, int tabId) {
		ShadowLooper.idleMainLooper();
		// The given folder name becomes the world directory that tests later look up through
		// DtContextHelper; the player is placed at (10.126, 64, -3.5).
		world.enterLevel(worldDir, "My World", false, 0, 10.126f, 64f, -3.5f);
		ShadowLooper.idleMainLooper();
		View logo = window(FloatManager.MAINLOG_KEY_TAG);
		long t = SystemClock.uptimeMillis();
		logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		ShadowLooper.idleMainLooper();
		frame = window(FloatManager.MAINVIEW_KEY_TAG);
		// Fails here if tapping the logo did not open the main window, instead of with a
		// NullPointerException at the tab click.
		assertNotNull(frame);
		frame.findViewById(tabId).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The local panel the float manager made for this game. */
	FloatMainView mainView() throws Exception {
		// floatMgr is private on the launcher extension, so it is read by reflection from whatever
		// class the extension has at runtime.
		Object extend = LauncherManager.getInstance().getLauncherExtend();
		Field manager = extend.getClass().getDeclaredField("floatMgr");
		manager.setAccessible(true);
		return ((FloatManager) manager.get(extend)).mMainFrame;
	}

	View window(int tag) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		for (View v : ((ShadowWindowManagerImpl) Shadows.shadowOf(wm)).getViews()) {
			if (Integer.valueOf(tag).equals(v.getTag())) {
				return v;
			}
		}
		return null;
	}
}
