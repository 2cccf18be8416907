/*
 * Drives the game activity's floating overlay end to end under Robolectric: each test starts from
 * a fresh game world and launcher activity, enters a level, and opens the logo, the panel or a
 * tab. It then presses controls and checks both the shown views and the game world's fields.
 * Windows are found by the tag the overlay sets on them in the shadow window manager, and every UI
 * step idles the main looper so posted work runs before the asserts. The nested application
 * classes pick the reported game version, which decides which tabs and rows appear.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorderImpl;
import dev.imaster.pesdk.launcher.LauncherEventDispatcher;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdkb.mcpelauncher.Utils;

/** The float window in the game activity, on the stand-in game world (game 1.13.0). */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class FloatWindowTest {
	/**
	 * A 0.14 game: the enchant tab is shown but kill aura is refused.
	 */
	public static class Game0_14 extends GameInstalledApplication {
		@Override
		protected String gameVersionName() {
			return "0.14.0";
		}
	}

	/** A 0.12 beta 9 game, the only kind with the GUI scale switch. */
	public static class Game0_12b9 extends GameInstalledApplication {
		@Override
		protected String gameVersionName() {
			return "0.12.0.9";
		}
	}

	/** A game older than 1.13, where the enchant tab and the ban and HP rows are shown. */
	public static class Game1_2 extends GameInstalledApplication {
		@Override
		protected String gameVersionName() {
			return "1.2.13";
		}
	}

	/**
	 * Fresh for each test from GameWorld.reset, so world fields set by one test do not carry into
	 * the next.
	 */
	GameWorld world;
	LauncherActivity activity;

	/**
	 * Builds the activity through its full lifecycle, then idles so the logo window it posts is in
	 * place before any test looks for it.
	 */
	@Before
	public void startGame() {
		world = GameWorld.reset();
		activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Leaving an entered level runs the per-map cleanup, so per-map state is reset before the next
	 * test.
	 */
	@After
	public void leaveGame() {
		if (world.inLevel) {
			world.leaveLevel();
		}
	}

	/**
	 * Returns the first window whose tag equals the given Integer, or null when none is attached;
	 * tests lean on the null to prove a window was closed. Comparing through
	 * Integer.valueOf(tag).equals skips windows whose tag is null or not an Integer instead of
	 * throwing.
	 */
	View window(int tag) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		List<View> views = ((ShadowWindowManagerImpl) Shadows.shadowOf(wm)).getViews();
		for (View v : views) {
			if (Integer.valueOf(tag).equals(v.getTag())) {
				return v;
			}
		}
		return null;
	}

	static void touch(View v, int action, float x, float y) {
		// Down time and event time are the same instant and meta state is 0, which is enough for
		// the overlay's touch listeners.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	static void tap(View v) {
		// A down and an up at the same point with no move in between is what the logo treats as a
		// tap rather than a drag.
		touch(v, MotionEvent.ACTION_DOWN, 5, 5);
		touch(v, MotionEvent.ACTION_UP, 5, 5);
		ShadowLooper.idleMainLooper();
	}

	static void click(View root, int id) {
		// Idling afterwards lets click handlers that post work, such as opening windows or showing
		// toasts, finish before the caller asserts.
		root.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static boolean shown(View root, int id) {
		return root.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Releases a seek bar at a position, as the player's finger would. */
	static void release(View root, int id, int progress) {
		// The panel acts when the finger lifts, not while progress changes, so the stop-tracking
		// callback is called directly with the new progress already set.
		SeekBar bar = (SeekBar) root.findViewById(id);
		bar.setProgress(progress);
		Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		ShadowLooper.idleMainLooper();
	}

	/** Enters a level and opens the panel from the logo. */
	View openPanel(boolean remote) {
		// Enters world w1 at 10, 64, 20; the remote flag decides which of the two panel windows
		// the logo opens.
		world.enterLevel("w1", "World One", remote, 0, 10f, 64f, 20f);
		ShadowLooper.idleMainLooper();
		tap(window(FloatManager.MAINLOG_KEY_TAG));
		View frame = window(remote ? FloatManager.REMOTE_MAINVIEW_KEY_TAG : FloatManager.MAINVIEW_KEY_TAG);
		assertNotNull(frame);
		return frame;
	}

	View openTab(int tabId) {
		View frame = openPanel(false);
		click(frame, tabId);
		return frame;
	}

	/**
	 * Before any level is entered, the logo only toasts and opens no panel.
	 */
	@Test
	public void logoOpensTheLocalPanelOnlyInALevel() {
		tap(window(FloatManager.MAINLOG_KEY_TAG));
		assertEquals(activity.getString(R.string.FloatManager_61_0), ShadowToast.getTextOfLatestToast());
		assertNull(window(FloatManager.MAINVIEW_KEY_TAG));

		View frame = openPanel(false);
		// An open panel takes the logo's place, so the logo window is gone while it is open.
		assertNull(window(FloatManager.MAINLOG_KEY_TAG));
		assertNull(window(FloatManager.REMOTE_MAINVIEW_KEY_TAG));
		// the first panel ever opened is the Player panel
		assertTrue(shown(frame, R.id.right_player));
		assertFalse(shown(frame, R.id.right_game));
	}

	@Test
	public void logoDragsAndKeepsItsPlace() {
		View logo = window(FloatManager.MAINLOG_KEY_TAG);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) logo.getLayoutParams();
		// Lets delayed work on the logo settle before the start position is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		int x = params.x, y = params.y;
		touch(logo, MotionEvent.ACTION_DOWN, 5, 5);
		// Moving the finger from 5, 5 to 105, 55 is a delta of 100, 50, so the window must move by
		// exactly that amount and the new spot must be saved to prefs; the -1 default would fail
		// the check if nothing was saved.
		touch(logo, MotionEvent.ACTION_MOVE, 105, 55);
		touch(logo, MotionEvent.ACTION_UP, 105, 55);
		assertEquals(x + 100, params.x);
		assertEquals(y + 50, params.y);
		assertEquals(x + 100, PrefUtil.getPrefs(Context.MODE_PRIVATE).getInt("floatlogo_x", -1));
		assertEquals(y + 50, PrefUtil.getPrefs(Context.MODE_PRIVATE).getInt("floatlogo_y", -1));
		// a drag is not a tap: no panel
		assertNull(window(FloatManager.MAINVIEW_KEY_TAG));
	}

	@Test
	public void backOrAFrameTapClosesThePanels() {
		View frame = openPanel(false);
		// Only the key-up of BACK is sent, and that alone must close the panel and bring the logo
		// back.
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		assertNull(window(FloatManager.MAINVIEW_KEY_TAG));
		assertNotNull(window(FloatManager.MAINLOG_KEY_TAG));

		tap(window(FloatManager.MAINLOG_KEY_TAG));
		// A down on the frame at 1, 1 falls outside the panel contents and closes it.
		touch(window(FloatManager.MAINVIEW_KEY_TAG), MotionEvent.ACTION_DOWN, 1, 1);
		ShadowLooper.idleMainLooper();
		assertNull(window(FloatManager.MAINVIEW_KEY_TAG));

		world.leaveLevel();
		// The remote panel is opened the same way and must close the same way, leaving the logo
		// behind.
		View remote = openPanel(true);
		touch(remote, MotionEvent.ACTION_DOWN, 1, 1);
		ShadowLooper.idleMainLooper();
		assertNull(window(FloatManager.REMOTE_MAINVIEW_KEY_TAG));
		assertNotNull(window(FloatManager.MAINLOG_KEY_TAG));
	}

	@Test
	public void backClosesThePanelsAfterATouch() {
		// a finger on the screen puts the display in touch mode (the input system's part, which
		// Robolectric leaves out); the tap on the logo then opens the panel in touch mode
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		View frame = openPanel(false);
		// Confirms the panel really opened in touch mode, so the BACK check below covers that
		// path.
		assertTrue(frame.isInTouchMode());
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		assertNull(window(FloatManager.MAINVIEW_KEY_TAG));

		world.leaveLevel();
		View remote = openPanel(true);
		remote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		assertNull(window(FloatManager.REMOTE_MAINVIEW_KEY_TAG));
		assertNotNull(window(FloatManager.MAINLOG_KEY_TAG));
	}

	@Test
	public void remoteWorldOpensTheRemotePanelWithItsTabs() {
		View frame = openPanel(true);
		assertNull(window(FloatManager.MAINVIEW_KEY_TAG));
		// The remote panel hides the game-settings and teleport tabs.
		assertFalse(shown(frame, R.id.rb_normal));
		assertFalse(shown(frame, R.id.rb_go));
		click(frame, R.id.rb_item);
		assertTrue(shown(frame, R.id.right_goods));
		assertFalse(shown(frame, R.id.right_player));
		click(frame, R.id.rb_screen_short);
		assertTrue(shown(frame, R.id.right_screen));
		// a LAN or remote world keeps items on death
		assertTrue(world.keepInventory);
	}

	@Test
	@Config(application = Game1_2.class)
	public void tabsOpenTheirPanels() {
		View frame = openPanel(false);
		// Each row pairs a tab button with the panel it should reveal; the 1.2 game is used so
		// that the enchant tab is also present.
		int[][] tabs = { { R.id.rb_normal, R.id.right_game }, { R.id.rb_player, R.id.right_player },
				{ R.id.rb_item, R.id.right_goods }, { R.id.rb_portion, R.id.right_portion },
				{ R.id.rb_bio, R.id.right_bio }, { R.id.rb_go, R.id.right_go }, { R.id.rb_friend, R.id.right_friend },
				{ R.id.rb_screen_short, R.id.right_screen }, { R.id.rb_enchant, R.id.right_enchant },
				{ R.id.rb_save_map, R.id.right_mapbackup }, { R.id.rb_buildings, R.id.right_building } };
		for (int[] tab : tabs) {
			String name = activity.getResources().getResourceEntryName(tab[0]);
			assertTrue(name, shown(frame, tab[0]));
			click(frame, tab[0]);
			for (int[] other : tabs) {
				// Exactly the clicked tab's panel is visible: other == tab is a reference compare
				// of the rows, true only for the row just clicked. The failure message names both
				// resources.
				assertEquals(name + " " + activity.getResources().getResourceEntryName(other[1]), other == tab, shown(frame, other[1]));
			}
		}
	}

	@Test
	public void enchantTabAndBansAreGoneFrom1_13() {
		View frame = openPanel(false);
		// On the default 1.13 game the enchant tab is hidden while map backup stays, and both ban
		// rows on the game panel are hidden.
		assertFalse(shown(frame, R.id.rb_enchant));
		assertTrue(shown(frame, R.id.rb_save_map));
		click(frame, R.id.rb_normal);
		assertFalse(shown(frame, R.id.layout_explode_forbidden));
		assertFalse(shown(frame, R.id.layout_block_update_forbidden));
	}

	@Test
	@Config(application = Game0_14.class)
	public void oldGameShowsItsOwnTabsAndNoKillAura() {
		View frame = openPanel(false);
		assertTrue(shown(frame, R.id.rb_enchant));
		click(frame, R.id.rb_player);
		CompoundButton aura = (CompoundButton) frame.findViewById(R.id.tBtn_auto_attrack);
		aura.performClick();
		// The toggle must snap back unchecked and the world flag stay off, with the
		// unsupported-version toast as the only effect.
		assertFalse(aura.isChecked());
		assertFalse(world.killAura);
		assertEquals(activity.getString(R.string.version_is_not_support), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void perMapDefaultsAndCleanup() {
		// Invincibility is turned on before the map loads, so the check below proves that entering
		// a map turns it off again.
		LauncherManager.getInstance().getLauncherRuntime().enablePlayerInvincible(true);
		world.enterLevel("w1", "World One", false, 0, 0f, 64f, 0f);
		ShadowLooper.idleMainLooper();
		// Entering a level sets the enter-map flag to 2 and loads the HP script but not the
		// minimap script.
		assertEquals(2, DtContextHelper.getEnterMapFlag());
		assertFalse(world.invincible);
		assertTrue(ScriptManager.getLoadedScripts().contains("showhp_0.10.js"));
		assertFalse(ScriptManager.getLoadedScripts().contains("minimap_0.10.js"));

		LauncherManager.getInstance().getLauncherRuntime().enableCanFly(true);
		world.leaveLevel();
		ShadowLooper.idleMainLooper();
		assertFalse(world.canFly);
		// Leaving the level clears fly and moves the flag off 2.
		assertTrue(DtContextHelper.getEnterMapFlag() != 2);
	}

	@Test
	public void gameTimeDayNightStopsAndFreeze() {
		// The night and day buttons set the time within a day to 18000 and 0.
		View frame = openTab(R.id.rb_normal);
		click(frame, R.id.rb_night);
		assertEquals(18000, world.time % GameWorld.DAY_LENGTH);
		click(frame, R.id.rb_day);
		assertEquals(0, world.time % GameWorld.DAY_LENGTH);

		release(frame, R.id.seekBar_time, 45);
		// Releasing at 45 leaves the bar at 30 with the time at 6000 and the dawn label, so the
		// panel adjusts the released position rather than keeping it.
		assertEquals(30, ((SeekBar) frame.findViewById(R.id.seekBar_time)).getProgress());
		assertEquals(6000, world.time % GameWorld.DAY_LENGTH);
		assertEquals(activity.getString(R.string.game_time_dawn), ((TextView) frame.findViewById(R.id.tv_time)).getText().toString());

		// The lock checkbox freezes time, which the world records as timeStop 1; tapping the time
		// label unfreezes it back to 0.
		click(frame, R.id.lock_cb);
		assertEquals(1, world.timeStop);
		// while frozen the bar snaps back and the time stays
		release(frame, R.id.seekBar_time, 85);
		assertEquals(30, ((SeekBar) frame.findViewById(R.id.seekBar_time)).getProgress());
		assertEquals(6000, world.time % GameWorld.DAY_LENGTH);
		assertEquals(activity.getString(R.string.time_locked_tip), ShadowToast.getTextOfLatestToast());
		click(frame, R.id.tv_time);
		assertEquals(0, world.timeStop);
	}

	@Test
	public void gameModeSwitchAndThePlayerPanelFollows() {
		View frame = openTab(R.id.rb_normal);
		CompoundButton fly = (CompoundButton) frame.findViewById(R.id.tBtn_fly);
		// Creative mode turns the Player panel's fly toggle on, and survival turns it off, without
		// opening that tab.
		click(frame, R.id.rb_creative);
		assertEquals(1, world.gameMode);
		assertTrue(fly.isChecked());
		click(frame, R.id.rb_survive);
		assertEquals(0, world.gameMode);
		assertFalse(fly.isChecked());
	}

	@Test
	public void rainAndLightning() {
		View frame = openTab(R.id.rb_normal);
		// Releasing rain at 60 gives weather type 0 at intensity 0.5; releasing lightning at 100
		// gives type 1 at intensity 1.
		release(frame, R.id.seekBar_weather_rain, 60);
		assertEquals(0, world.weatherType);
		assertEquals(0.5f, world.weatherIntensity, 0.001f);
		release(frame, R.id.seekBar_weather_lightning, 100);
		assertEquals(1, world.weatherType);
		assertEquals(1f, world.weatherIntensity, 0.001f);
	}

	@Test
	@Config(application = Game0_12b9.class)
	public void guiScaleSwitchOnOldBetas() {
		View frame = openTab(R.id.rb_normal);
		assertTrue(shown(frame, R.id.layout_gui_scale));
		// Each press flips guiScale between 1 and 0.
		click(frame, R.id.tBtn_gui_scale);
		assertEquals(1, world.guiScale);
		click(frame, R.id.tBtn_gui_scale);
		assertEquals(0, world.guiScale);
	}

	@Test
	@Config(application = Game1_2.class)
	public void blockUpdateAndExplosionBans() {
		View frame = openTab(R.id.rb_normal);
		click(frame, R.id.tBtn_block_update_forbidden);
		assertTrue(world.blockUpdateForbidden);
		click(frame, R.id.tBtn_explode_forbidden);
		// With the explosion ban on, an explosion event from the game must be cancelled by the
		// launcher.
		world.explode(-1, 0f, 64f, 0f, 4f);
		assertTrue(world.preventDefault);
	}

	@Test
	@Config(application = Game1_2.class)
	public void minimapAndHpSwitchesStayAcrossMapLoads() {
		View frame = openTab(R.id.rb_normal);
		// the map load turns the minimap off for this map and the HP display on; both rows stay
		assertTrue(shown(frame, R.id.layout_minimap));
		assertFalse(((CompoundButton) frame.findViewById(R.id.tBtn_minimap)).isChecked());
		click(frame, R.id.tBtn_minimap);
		// Toggling the minimap loads and unloads its script; the HP switch starts on, so one press
		// unloads the HP script.
		assertTrue(ScriptManager.getLoadedScripts().contains("minimap_0.10.js"));
		click(frame, R.id.tBtn_minimap);
		assertFalse(ScriptManager.getLoadedScripts().contains("minimap_0.10.js"));
		click(frame, R.id.tBtn_blood);
		assertFalse(ScriptManager.getLoadedScripts().contains("showhp_0.10.js"));

		world.leaveLevel();
		// After another map loads, both rows are still shown and the HP script is back on, so the
		// HP switch is restored per map.
		world.enterLevel("w2", "World Two", false, 0, 0f, 64f, 0f);
		ShadowLooper.idleMainLooper();
		assertTrue(shown(frame, R.id.layout_minimap));
		assertTrue(shown(frame, R.id.layout_blood));
		assertTrue(ScriptManager.getLoadedScripts().contains("showhp_0.10.js"));
	}

	@Test
	public void chatColour() {
		View frame = openTab(R.id.rb_normal);
		click(frame, R.id.color_ly);
		GridView grid = (GridView) frame.findViewById(R.id.gridview);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Builds the sixth swatch cell from the adapter and clicks its first child, the way a
		// player picks a colour.
		View cell = grid.getAdapter().getView(5, null, grid);
		((ViewGroup) cell).getChildAt(0).performClick();
		// The pick sets the chat colour prefix and folds the grid away.
		assertEquals("§a", Utils.TYPE_CODE);
		assertEquals(View.GONE, grid.getVisibility());
		// the chosen swatch shows green
		assertEquals(R.drawable.green_circular_button,
				Shadows.shadowOf(frame.findViewById(R.id.color_txt).getBackground()).getCreatedFromResId());
	}

	@Test
	public void flyInvincibleSprintAndKeepItems() {
		View frame = openTab(R.id.rb_player);
		// Each Player-panel toggle is checked against the world field it controls; sprint shows up
		// as an effect on the player.
		click(frame, R.id.tBtn_fly);
		assertTrue(world.canFly);
		click(frame, R.id.tBtn_invinciable);
		assertTrue(world.invincible);
		click(frame, R.id.tBtn_run_internal);
		assertFalse(world.player().effects.isEmpty());
		click(frame, R.id.tBtn_nodrop);
		assertTrue(world.keepInventory);
	}

	@Test
	public void noclipIsThrottledAndTakesFlyAndInvincibleAlong() {
		View frame = openTab(R.id.rb_player);
		// Noclip also switches fly and invincibility on, and switching noclip off turns
		// invincibility off too.
		CompoundButton noclip = (CompoundButton) frame.findViewById(R.id.tBtn_noclip);
		CompoundButton fly = (CompoundButton) frame.findViewById(R.id.tBtn_fly);
		noclip.performClick();
		assertTrue(world.throughWall);
		assertTrue(fly.isChecked());
		assertTrue(world.invincible);
		noclip.performClick();
		assertFalse(world.throughWall);
		assertFalse(world.invincible);
		// turning it on again within 3 s is refused
		noclip.performClick();
		assertFalse(noclip.isChecked());
		assertFalse(world.throughWall);
		assertEquals(activity.getString(R.string.toast_noclip), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void autoAttackAutoWalkAndLevel() {
		View frame = openTab(R.id.rb_player);
		click(frame, R.id.tBtn_auto_attrack);
		assertTrue(world.killAura);
		click(frame, R.id.tBtn_auto_forward);
		assertTrue(world.autoWalk);
		((SeekBar) frame.findViewById(R.id.seekBar_playerLevel)).setProgress(30);
		// Level changes apply on progress change, without waiting for a release, and the label
		// follows the bar.
		assertEquals(30, world.level);
		assertEquals("Level: 30", ((TextView) frame.findViewById(R.id.tv_playerLevel)).getText().toString());
	}

	@Test
	public void coordinatesOverlay() {
		View frame = openTab(R.id.rb_player);
		click(frame, R.id.tBtn_location);
		// The overlay is shown after a delay, so a second of looper time is idled first.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		assertTrue(popup.isShowing());
		// Expects the entry x and z of 10 and 20 with a y of 62 in the location text, searched in
		// every TextView in the popup.
		assertTrue(textsIn(popup.getContentView()).contains(String.format(
				activity.getString(R.string.mcfloat_location_txt), 10, 62, 20)));
	}

	@Test
	public void playerPanelSyncsOnMapLoad() {
		// Values already in the world before the tab opens must appear on the bar and the
		// keep-items toggle.
		world.level = 25;
		world.keepInventory = true;
		View frame = openTab(R.id.rb_player);
		assertEquals(25, ((SeekBar) frame.findViewById(R.id.seekBar_playerLevel)).getProgress());
		assertTrue(((CompoundButton) frame.findViewById(R.id.tBtn_nodrop)).isChecked());
	}

	@Test
	public void levelAboveTheBarIsShownClampedAndKeptInTheGame() {
		world.level = 7000;
		View frame = openTab(R.id.rb_player);
		// The bar tops out at 6000, so a level of 7000 shows as 6000 while the game keeps 7000.
		assertEquals(6000, ((SeekBar) frame.findViewById(R.id.seekBar_playerLevel)).getProgress());
		assertEquals(7000, world.level);
	}

	@Test
	public void jumpButton() {
		View frame = openTab(R.id.rb_player);
		click(frame, R.id.tBtn_rightBtn);
		PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
		// The jump button is the first child of the latest popup; one down and up pair counts as
		// one jump.
		View button = ((ViewGroup) popup.getContentView()).getChildAt(0);
		touch(button, MotionEvent.ACTION_DOWN, 5, 5);
		touch(button, MotionEvent.ACTION_UP, 5, 5);
		assertEquals(1, world.jumps);
	}

	@Test
	public void friendsListAndTransfer() {
		GameWorld.Entity alex = world.addPlayer("Alex", 40f, 70f, 60f);
		world.addPlayer("Far", 900f, 70f, 900f);
		View frame = openTab(R.id.rb_friend);
		// The title counts 3 players: the local player plus the two added.
		assertEquals(String.format(activity.getString(R.string.mcfloat_friend_home_count), 3),
				((TextView) frame.findViewById(R.id.title)).getText().toString());
		ListView list = (ListView) frame.findViewById(R.id.friendlv);
		View self = list.getAdapter().getView(0, null, list);
		// Row 0 is always the local player, named with the myself suffix.
		assertEquals("Steve" + activity.getString(R.string.mcfloat_myself), ((TextView) self.findViewById(R.id.name)).getText().toString());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Alex", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// Alex is 30 along x and 40 along z from the player's entry at 10, 20, so the row must
		// read a distance of 50.
		assertEquals("Distance: 50", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
		row.findViewById(R.id.transfer_btn).performClick();
		assertEquals(alex.x, world.player().x, 0.01f);
		assertEquals(alex.z, world.player().z, 0.01f);

		// A second transfer right after the first is refused with a toast, and the player stays
		// where the first one put them.
		list.getAdapter().getView(2, null, list).findViewById(R.id.transfer_btn).performClick();
		assertEquals(activity.getString(R.string.mcfloat_friend_tips_fast), ShadowToast.getTextOfLatestToast());
		assertEquals(alex.x, world.player().x, 0.01f);
	}

	@Test
	public void friendsTabAloneSaysNoOtherPlayers() {
		View frame = openTab(R.id.rb_friend);
		// With no other players added, the list shows the no-players text instead.
		assertTrue(frame.findViewById(R.id.no_remote_txt).isShown());
	}

	@Test
	public void homeStopsARecording() {
		world.enterLevel("w1", "World One", false, 0, 0f, 64f, 0f);
		ShadowLooper.idleMainLooper();
		// a recording is running (the recorder was started from the Screen panel)
		ScreenShortView.mScreenRecorder = new ScreenRecorderImpl(activity);
		ScreenShortView.recordingState = 2;
		// Android sends this broadcast when Home is pressed; the handler must stop the recording,
		// setting the state to 0.
		activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		ShadowLooper.idleMainLooper();
		assertEquals(0, ScreenShortView.recordingState);
		// Clears the static recorder so no later test sees it.
		ScreenShortView.mScreenRecorder = null;
	}

	@Test
	public void fastChestSwitch() {
		world.enterLevel("w1", "World One", false, 0, 0f, 64f, 0f);
		// A chest state change from the game pops up the fast-chest switch; tapping it turns fast
		// add on, and leaving the level turns it off.
		LauncherEventDispatcher.getInstance().chestStateChanged(1, 0);
		ShadowLooper.idleMainLooper();
		PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().performClick();
		assertTrue(world.fastAddItem);
		world.leaveLevel();
		ShadowLooper.idleMainLooper();
		assertFalse(world.fastAddItem);
	}

	@Test
	public void reskinFromAFloatSkinPack() throws Exception {
		View frame = openPanel(false);
		// The left menu's container is the parent of the scroll view with this id; its background
		// is the one the skin recolours.
		View leftRoot = (View) frame.findViewById(R.id.menuesv).getParent();
		File zip = new File(activity.getCacheDir(), "blue.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("background.json"));
		// A minimal skin pack is a zip holding one background.json that maps float.background to a
		// colour.
		out.write("{\"float.background\": \"#ff0000ff\"}".getBytes("UTF-8"));
		out.close();
		FloatSkinManager.getInstance().setFloatSkin(zip.getPath(), false);
		// The skin is applied asynchronously, so a short stretch of looper time is run before the
		// colour is read.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(0xff0000ff, ((ColorDrawable) leftRoot.getBackground()).getColor());
		// Resets to no skin, so the shared skin manager does not carry this colour into other
		// tests.
		FloatSkinManager.getInstance().setFloatSkin(null, false);
	}

	@Test
	public void adScheduleRunsOnTheStandIn() {
		ShadowLog.clear();
		// After five minutes exactly one ad load has failed and been logged, and after ten more a
		// second one has; no panel opens along the way.
		ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
		assertEquals(1, adLoads());
		ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
		assertEquals(2, adLoads());
		assertNull(window(FloatManager.MAINVIEW_KEY_TAG));
	}

	/**
	 * Counts the logged failure lines since the log was last cleared; entries with no message are
	 * skipped.
	 */
	static int adLoads() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg != null && item.msg.contains("failed to load with error code 204")) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Joins the text of every TextView in the tree depth first, one per line, so tests can look
	 * for a string anywhere in a popup.
	 */
	static String textsIn(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(textsIn(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
