package dev.imaster.pesdk.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.LauncherActivity;

/**
 * World info and settings, run from the game activity with the runtime from LauncherManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class LauncherRuntimeWorldTest {
	private GameWorld world;
	private LauncherRuntime rt;
	private ActivityController<LauncherActivity> game;

	@Before
	public void setUp() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("setFloatingWindowStatue", false).commit();
		world = GameWorld.reset();
		game = Robolectric.buildActivity(LauncherActivity.class).setup();
		rt = LauncherManager.getInstance().getLauncherRuntime();
		world.enterLevel("w1", "World One", false, 0, 10f, 64f, 20f);
	}

	@After
	public void tearDown() {
		world.leaveLevel();
		game.pause().stop().destroy();
	}

	@Test
	public void worldInfoAndSettings() {
		assertFalse(rt.isRemoteWorld());
		assertEquals(0, rt.getGameMode());
		rt.setGameMode(1);
		assertEquals(1, world.gameMode);
		rt.setGameMode(5);
		assertEquals(1, rt.getGameMode());

		world.time = 3 * 24000 + 500;
		rt.setGameTime(3);
		assertEquals(3 * 24000 + 18000, world.time);
		assertEquals(3, rt.getGameTime());
		rt.setTimeStop(1);
		world.tick(5);
		assertEquals(3 * 24000 + 18000, world.time);

		rt.setWeather(0, 0.5f);
		assertEquals(0.5f, world.weatherIntensity, 0f);
		rt.setGuiScale(1);
		assertEquals(1, rt.getGuiScale());
		rt.setFov(90f, true);
		assertEquals(90f, world.fov, 0f);
		rt.setBlockUpdateForbidden(true);
		assertTrue(world.blockUpdateForbidden);
		rt.setMaxConnection(8);
		assertEquals(8, rt.getServerMaxConnection());
		rt.setFastAddItem(true);
		assertTrue(world.fastAddItem);

		rt.setExplodeForbidden(true);
		world.setTile(1, 1, 1, 1, 0);
		world.explode(0, 1f, 1f, 1f, 3f);
		assertEquals(1, world.getTile(1, 1, 1));
		rt.setExplodeForbidden(false);
		world.explode(0, 1f, 1f, 1f, 3f);
		assertEquals(0, world.getTile(1, 1, 1));
	}
}
