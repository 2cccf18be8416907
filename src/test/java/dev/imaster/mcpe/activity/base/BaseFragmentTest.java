/*
 * A Robolectric test that adds a bare BaseFragment to a running MainActivity and switches its
 * loading overlay on and off. After showLoading, the overlay must be visible, run its frame
 * animation and consume touches; after hideLoading, it must be gone and the animation stopped.
 */
package dev.imaster.mcpe.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.MainActivity;

/** A page of the app built on BaseFragment: its layout from the arguments and its loading overlay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class BaseFragmentTest {

	@Test
	public void loadingOverlayAnimatesWhileShown() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		BaseFragment fragment = new BaseFragment();
		Bundle args = new Bundle();
		// The layoutId argument picks the layout the fragment inflates; common_loading_layout
		// supplies the loading_view and loading_img ids looked up below.
		args.putInt("layoutId", R.layout.common_loading_layout);
		fragment.setArguments(args);
		// commitNow attaches the fragment synchronously, so the fragment already has its view when
		// showLoading and getView run.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		fragment.showLoading();
		View overlay = fragment.getView().findViewById(R.id.loading_view);
		AnimationDrawable animation = (AnimationDrawable) ((ImageView) fragment.getView().findViewById(R.id.loading_img)).getDrawable();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertTrue(animation.isRunning());
		// the overlay swallows touches meant for the page under it
		assertTrue(overlay.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0)));
		fragment.hideLoading();
		assertEquals(View.GONE, overlay.getVisibility());
		assertFalse(animation.isRunning());
	}
}
