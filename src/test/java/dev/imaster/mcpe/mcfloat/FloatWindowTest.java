package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.LauncherActivity;

/** The float window in the game activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class FloatWindowTest {

	static View windowWithTag(LauncherActivity activity, int tag) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		List<View> views = ((ShadowWindowManagerImpl) Shadows.shadowOf(wm)).getViews();
		for (View v : views) {
			if (Integer.valueOf(tag).equals(v.getTag())) {
				return v;
			}
		}
		return null;
	}

	@Test
	public void logoShows() {
		LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		View logo = windowWithTag(activity, 125);
		assertNotNull(logo);
	}
}
