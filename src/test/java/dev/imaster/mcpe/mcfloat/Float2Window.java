/*
 * Builds the game activity with its float window for the panel tests and gives them access to it.
 * The constructor resets the shared GameWorld, empties the favourites database and starts
 * LauncherActivity. It enters a level, taps the float logo to open the main frame and then reads
 * the float manager's local and remote panels by reflection. The remaining methods find added
 * windows by tag, switch tabs, drive seek bars and count inventory slots. Tests are expected to
 * call close() afterwards, which leaves the level and tears down the activity.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.R;

import android.widget.GridView;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.persistence.ItemCollectDao;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.launcher.LauncherExtendImpl;
import dev.imaster.pesdk.launcher.LauncherManager;

/** Test helper: the game activity with the float window, a loaded level and the open local panel. */
class Float2Window {
	final GameWorld world;
	final ActivityController<LauncherActivity> game;
	final LauncherActivity activity;
	final FloatMainView panel;
	final FloatMainRemoteView remotePanel;
	/**
	 * The opened main window: tag 124 when remote, 123 when not; tab and panel lookups search
	 * inside it.
	 */
	final View frame;

	Float2Window(int gameMode) throws Exception {
		this(gameMode, false);
	}

	Float2Window(int gameMode, boolean remote) throws Exception {
		world = GameWorld.reset();
		// the favourites database outlives a test in this process: start from none
		ItemCollectDao dao = new ItemCollectDao(RuntimeEnvironment.getApplication());
		for (ItemCollect c : dao.listAll()) {
			dao.deleteById(c.getId());
		}
		game = Robolectric.buildActivity(LauncherActivity.class).setup();
		activity = game.get();
		// The player enters at (10, 64, 20); tests rely on these coordinates, for example a spawn
		// at x = 10.
		world.enterLevel("w1", "World One", remote, gameMode, 10f, 64f, 20f);
		ShadowLooper.idleMainLooper();
		// The window with tag 125 only exists after the level is entered and the looper has run,
		// so the lookup comes after the idle.
		View logo = window(125);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same spot 50 ms apart act as a tap that opens the main frame.
		logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
		logo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
		ShadowLooper.idleMainLooper();
		frame = window(remote ? 124 : 123);
		// floatMgr is a private field of LauncherExtendImpl, read by reflection to reach both
		// panel instances.
		Field f = LauncherExtendImpl.class.getDeclaredField("floatMgr");
		f.setAccessible(true);
		FloatManager mgr = (FloatManager) f.get(LauncherManager.getInstance().getLauncherExtend());
		panel = mgr.mMainFrame;
		remotePanel = mgr.mMainRemoteFrame;
	}

	/**
	 * Scans the views that the shadow window manager holds for one whose tag is the Integer value;
	 * returns null if none matches.
	 */
	View window(int tag) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		for (View v : ((ShadowWindowManagerImpl) Shadows.shadowOf(wm)).getViews()) {
			if (Integer.valueOf(tag).equals(v.getTag())) {
				return v;
			}
		}
		return null;
	}

	void close() {
		world.leaveLevel();
		// The level is left before the activity is destroyed.
		game.pause().stop().destroy();
	}

	/** Chooses a tab of the left bar. */
	void tab(int id) {
		frame.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The cell of the grid adapter whose name text is `name`, bound as the grid would. */
	static View cell(AdapterView<?> grid, String name) {
		ListAdapter adapter = (ListAdapter) grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, (ViewGroup) grid);
			TextView tv = (TextView) v.findViewById(dev.imaster.mcpe.R.id.tv);
			if (tv != null && name.equals(tv.getText().toString())) {
				return v.findViewById(dev.imaster.mcpe.R.id.line_icon);
			}
		}
		throw new AssertionError("no cell " + name);
	}

	/** The player drags a seek bar to `progress` and lets go. */
	static void drag(SeekBar bar, int progress) {
		// setProgress alone would reach only onProgressChanged; bracketing it with the start and
		// stop callbacks lets handlers that act on release run too.
		SeekBar.OnSeekBarChangeListener l = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
		l.onStartTrackingTouch(bar);
		bar.setProgress(progress);
		l.onStopTrackingTouch(bar);
	}

	/**
	 * Sums the counts of all non-empty slots with both this id and data value, so stacks split
	 * over several slots add up.
	 */
	int count(int id, int data) {
		int n = 0;
		for (GameWorld.Slot s : world.inventory) {
			if (!s.isEmpty() && s.id == id && s.data == data) {
				n += s.count;
			}
		}
		return n;
	}

	/**
	 * Returns the first non-empty slot with the id, ignoring data, or null if none.
	 */
	GameWorld.Slot slot(int id) {
		for (GameWorld.Slot s : world.inventory) {
			if (!s.isEmpty() && s.id == id) {
				return s;
			}
		}
		return null;
	}

	/** The Items panel's pager. */
	android.support.v4.view.ViewPager goodsPager() {
		return (android.support.v4.view.ViewPager) frame.findViewById(R.id.right_goods).findViewById(R.id.pager);
	}

	/** A page of the Items panel's pager (local or remote panel), shown. */
	GridView goodsPage(int index) {
		goodsPager().setCurrentItem(index);
		ShadowLooper.idleMainLooper();
		// The frame's tag tells which panel is shown: 124 takes the remote panel's pages and
		// anything else the local panel's.
		java.util.List<View> pages = Integer.valueOf(124).equals(frame.getTag()) ? remotePanel.mViewList : panel.mViewList;
		return (GridView) pages.get(index).findViewById(R.id.gridview);
	}

	/** Clicks a button of the Items panel. */
	void goodsClick(int id) {
		frame.findViewById(R.id.right_goods).findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}
}
