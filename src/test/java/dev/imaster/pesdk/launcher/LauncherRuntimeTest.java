/*
 * Drives LauncherRuntime against a GameWorld reset for each test, with a LauncherActivity set up
 * and a player entered in level "w1" at x 10, y 64, z 20. Some runtime calls set world fields
 * directly; others act only when the world fires a hook, so tests trigger attack, die, explode,
 * useItem or tick and then read the world. Some effects, such as moving the player or undoing a
 * build, take hold only on the next tick. tearDown leaves the level, destroys the activity and
 * turns off every toggle, script and static building setting the tests touch, so no test depends
 * on another's order.
 */
package dev.imaster.pesdk.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.mcpe.modpe.MobEffect;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.pesdk.launcher.script.impl.PotionAttackScript;
import dev.imaster.pesdk.mcfloat.func.DtBuilding;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdk.mcfloat.func.DtLocalStore;
import dev.imaster.pesdk.mcfloat.func.ScriptManagerEx;
import dev.imaster.pesdk.mcfloat.model.BagItem;

/**
 * The runtime's jobs, each run from the game activity (LauncherActivity) with the runtime from
 * LauncherManager on the stand-in world; the world's state (and the hooks' effect) is checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class LauncherRuntimeTest {
	private GameWorld world;
	private LauncherRuntime rt;
	private ActivityController<LauncherActivity> game;
	private GameWorld.Entity player;

	@Before
	public void setUp() {
		// Written before the activity is built, so its setup reads this preference as false.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("setFloatingWindowStatue", false).commit();
		// Region 1 is the baseline; regionBranches switches to 2 where behaviour differs.
		LauncherManager.getInstance().getConfig().region = 1;
		world = GameWorld.reset();
		game = Robolectric.buildActivity(LauncherActivity.class).setup();
		rt = LauncherManager.getInstance().getLauncherRuntime();
		// Returns the player entity whose position and effects the tests read.
		player = world.enterLevel("w1", "World One", false, 0, 10f, 64f, 20f);
	}

	@After
	public void tearDown() {
		// A test may already have left the level; leaveLevel is called only while in one.
		if (world.inLevel) {
			world.leaveLevel();
		}
		game.pause().stop().destroy();
		// the engine is one per process: leave it as a fresh game would find it
		LauncherManager.getInstance().getConfig().region = 1;
		rt.enablePlayerInvincible(false);
		rt.enablePotionAttack(false);
		rt.clearAllAttackPotions();
		ScriptManagerEx.enableInternalScript("SprintRunScript", false);
		// Disables each script still loaded, bundled or from a file, so none keeps reacting to
		// hooks in the next test.
		for (String name : ScriptManager.getLoadedScripts()) {
			rt.enableScript(name, false);
		}
		// Restores the static building settings to the values the other tests start from.
		ScriptManager.skin = null;
		DtBuilding.allowBuilding = false;
		DtBuilding.buildType = 1;
	}

	@Test
	public void worldInfoAndSettings() {
		assertFalse(rt.isRemoteWorld());
		assertFalse(rt.isLanWorld());
		world.hostLanGame(true);
		assertTrue(rt.isLanWorld());
		// Hosting a LAN game gives an enter-map flag of 2.
		assertEquals(2, DtContextHelper.getEnterMapFlag());
		rt.setGameMode(1);
		assertEquals(1, world.gameMode);
		// Mode 5 is not applied; the mode stays 1.
		rt.setGameMode(5);
		assertEquals(1, rt.getGameMode());

		// time presets keep the day: 0 morning, 1 noon, 2 afternoon, 3 night
		world.time = 3 * 24000 + 500;
		rt.setGameTime(3);
		assertEquals(3 * 24000 + 18000, world.time);
		assertEquals(3, rt.getGameTime());
		rt.setGameTime(1);
		assertEquals(3 * 24000 + 6000, world.time);
		// With time stopped, five ticks leave the time at 78000.
		rt.setTimeStop(1);
		world.tick(5);
		assertEquals(3 * 24000 + 6000, world.time);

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

		// explosion ban through McFloatFuncScript's explode hook
		rt.setExplodeForbidden(true);
		// Block 1 at (1,1,1) inside a radius-3 explosion: it survives while explosions are banned
		// and is gone once the ban is lifted.
		world.setTile(1, 1, 1, 1, 0);
		world.explode(0, 1f, 1f, 1f, 3f);
		assertEquals(1, world.getTile(1, 1, 1));
		rt.setExplodeForbidden(false);
		world.explode(0, 1f, 1f, 1f, 3f);
		assertEquals(0, world.getTile(1, 1, 1));
	}

	@Test
	public void playerAbilities() {
		rt.enableCanFly(true);
		assertTrue(world.canFly && rt.isPlayerCanFly());
		rt.setFallWithNoDamage(true);
		assertTrue(world.fallWithNoDamage);
		rt.enableFlyButton(true);
		rt.setAutoWalk(true);
		rt.setKillAura(true);
		rt.setAutoFlee(true);
		assertTrue(world.flyButton && world.autoWalk && world.killAura && world.autoFlee);
		rt.playerJump();
		assertEquals(1, world.jumps);
		rt.setPlayerLevel(30);
		assertEquals(30, rt.getPlayerLevel());

		GameWorld.Entity near = world.addEntity(12, 15f, 64f, 20f);
		GameWorld.Entity far = world.addEntity(12, 80f, 64f, 20f);
		// The mob 5 blocks away is pulled to the player's x of 10; the one 70 blocks away stays at
		// 80.
		rt.gatherMob(10f);
		assertEquals(10f, near.x, 0f);
		assertEquals(80f, far.x, 0f);

		rt.setNoclip(true);
		assertTrue(world.throughWall);
		// Noclip also gives the player night vision.
		assertTrue(player.effects.containsKey(MobEffect.nightVision));

		// internal sprint: a speed effect; switching it off leaves other effects alone
		rt.addPlayerEffect(MobEffect.jump, 600, 1, false);
		rt.enableSprintRunInternal(true);
		assertTrue(rt.isSpringRunInternalEnabled());
		// An effect is stored as {duration, level}; sprint gives speed at level 10.
		assertEquals(10, player.effects.get(MobEffect.movementSpeed)[1]);
		rt.enableSprintRunInternal(false);
		assertFalse(player.effects.containsKey(MobEffect.movementSpeed));
		assertTrue(player.effects.containsKey(MobEffect.jump));

		// keep items on death
		world.addItem(1, 10, 0, null, null);
		rt.enableDeathNoDrop(true);
		assertTrue(rt.isDeathNoDropEnabled());
		world.die(0, player.id);
		assertEquals(1, world.inventory[0].id);
		rt.enableDeathNoDrop(false);
		world.die(0, player.id);
		assertTrue(world.inventory[0].isEmpty());
	}

	@Test
	public void regionBranches() {
		// invincibility is recorded in every region
		LauncherManager.getInstance().getConfig().region = 2;
		rt.enablePlayerInvincible(true);
		assertTrue(world.invincible);
		assertTrue(rt.isPlayerInvincible());
		GameWorld.Entity zombie = world.addEntity(32, 11f, 64f, 20f);
		// A 30-point hit on the invincible player leaves health at 20.
		world.attack(zombie.id, player.id, 30);
		assertEquals(20, player.health);

		// double-click sprint only in region 2
		rt.enableSprintRunDoubleClick(true);
		assertTrue(world.sprintRun);
		rt.resetSprintRunDoubleClick();
		assertFalse(world.sprintRun);
		LauncherManager.getInstance().getConfig().region = 1;
		// In region 1 enabling double-click sprint leaves sprintRun off.
		rt.enableSprintRunDoubleClick(true);
		assertFalse(world.sprintRun);

		// noclip off removes night vision only in region 2
		rt.setNoclip(true);
		// Turning noclip off in region 1 keeps the night vision it added.
		rt.setNoclip(false);
		assertTrue(player.effects.containsKey(MobEffect.nightVision));
		LauncherManager.getInstance().getConfig().region = 2;
		rt.setNoclip(false);
		assertFalse(player.effects.containsKey(MobEffect.nightVision));
	}

	@Test
	public void positions() {
		// The origin is rejected; a real position is accepted but the player moves only on the
		// next tick, so x reads 10 until then.
		assertFalse(rt.setPlayerPos(0f, 0f, 0f));
		assertTrue(rt.setPlayerPos(100f, 70f, -5f));
		assertEquals(10f, rt.getPlayerLoc(0), 0f);
		world.tick(1);
		assertEquals(100f, rt.getPlayerLoc(0), 0f);
		assertEquals(-5f, player.z, 0f);

		assertTrue(rt.setRespawnPos(7f, 65f, 8f));
		// Respawn coordinates are read back as ints, z 8.
		assertEquals(8, rt.getRespawnLoc(2));

		// the death position is kept per world by McFloatFuncScript's death hook
		world.die(0, player.id);
		// The position before death is stored per world as "x,y,z" floats, and the player respawns
		// at x 7.
		assertEquals("100.0,70.0,-5.0", DtLocalStore.getKeyVar("w1", "DIE_POSITION"));
		assertEquals(7f, player.x, 0f);

		GameWorld.Entity friend = world.addPlayer("Alex", 1f, 2f, 3f);
		// The ids cover the local player and Alex, two in all.
		List<Long> ids = rt.getPlayerIds();
		assertEquals(2, ids.size());
		assertEquals("Alex", rt.getPlayerName(friend.id));
		// A null player id gives a null name and a failed move.
		assertNull(rt.getPlayerName(null));
		assertEquals(3f, rt.getRemotePlayerLoc(friend.id, 2), 0f);
		assertTrue(rt.setRemotePlayerPos(friend.id, 9f, 9f, 9f));
		assertFalse(rt.setRemotePlayerPos(null, 9f, 9f, 9f));
		assertEquals(9f, friend.y, 0f);
	}

	@Test
	public void inventory() {
		// Kind 0 puts an item stack in the first free slot: id 4, count 32 into slot 0; id 0 is
		// rejected.
		assertTrue(rt.addItemInventory(0, 4, 32, 0));
		assertEquals(4, world.inventory[0].id);
		assertEquals(32, world.inventory[0].count);
		assertFalse(rt.addItemInventory(0, 0, 32, 0));
		// The enchantment array is stored as given in the next free slot, slot 1.
		rt.addEnchantItemInventory(276, 0, new int[] { 9, 5, 17, 3 });
		assertArrayEquals(new int[] { 9, 5, 17, 3 }, world.inventory[1].enchants);

		rt.setInventoryCustomName(1, "Blade");
		assertEquals("Blade", rt.getInventoryCustomName(1));
		world.selectedSlot = 1;
		assertEquals(276, rt.getMainInventory().getId());
		world.selectedSlot = 5;
		// An empty selected slot gives no main item.
		assertNull(rt.getMainInventory());

		// the bag list, edited and written back on the next tick
		List<BagItem> bag = rt.getUserBag();
		assertEquals(2, bag.size());
		// The bag lists slots in order and shows an item's custom name when one is set.
		assertEquals("Blade", bag.get(1).getShowName());
		bag.get(0).setCount(5);
		rt.refreshUserBag(bag);
		world.tick(1);
		assertEquals(5, world.inventory[0].count);
		assertEquals("Blade", world.inventory[1].name);

		// mobs (type 1) are spawned at the player
		rt.addItemInventory(1, 12, 2, 0);
		assertEquals(2, world.entitiesOfType(12).size());
		rt.removeEntityTypeItems(12);
		// Only mobs of the given type are removed; the player remains.
		assertEquals(0, world.entitiesOfType(12).size());
		assertEquals(1, world.entitiesOfType(GameWorld.PLAYER_TYPE).size());

		// Two recipes with id and damage as strings; lookup needs both to match, so 54 with damage
		// 0 finds the second and damage 1 finds none.
		String recipes = "[{\"id\":\"58\",\"damage\":\"0\",\"count\":1,\"square\":[\"5:0\"]},"
				+ "{\"id\":\"54\",\"damage\":\"0\",\"count\":1,\"square\":[\"5:0\"]}]";
		assertTrue(rt.getTransmute(recipes, 54, 0).contains("\"id\":\"54\""));
		assertEquals(null, rt.getTransmute(recipes, 54, 1));
	}

	@Test
	public void effectsAndPotionAttack() {
		rt.addPlayerEffect(MobEffect.poison, 200, 1, true);
		rt.addPlayerEffect(MobEffect.regeneration, 200, 1, true);
		// Only negative effects are removed, so poison goes and regeneration stays.
		rt.removePlayerAllNegativeEffect();
		assertFalse(player.effects.containsKey(MobEffect.poison));
		assertTrue(player.effects.containsKey(MobEffect.regeneration));
		rt.removePlayerEffect(MobEffect.regeneration);
		assertTrue(player.effects.isEmpty());
		// Effect names map to ids: nightVision is 16.
		assertEquals(Integer.valueOf(16), rt.getEffectIdByName("nightVision"));

		rt.clearAllAttackPotions();
		// The duration is clamped to 300 through 1000000: 50 becomes 300 and 2000000 becomes
		// 1000000.
		rt.changeAttackPotionDuration(50);
		assertEquals(300, PotionAttackScript.duration);
		rt.changeAttackPotionDuration(2000000);
		assertEquals(1000000, PotionAttackScript.duration);
		rt.changeAttackPotionDuration(600);
		// The test expects harm added with kind 2 to stay out of negativePotionItems, and the
		// later poison entry at level 3 to be the one applied.
		rt.addAttackPotion(2, MobEffect.harm, 1);
		rt.addAttackPotion(1, MobEffect.healthBoost, 2);
		rt.addAttackPotion(3, MobEffect.poison, 1);
		assertFalse(PotionAttackScript.negativePotionItems.containsKey(MobEffect.harm));
		rt.addAttackPotion(2, MobEffect.poison, 3);

		GameWorld.Entity cow = world.addEntity(11, 12f, 64f, 20f);
		// A hit before the feature is on adds nothing; once on, the player's hit applies poison
		// for 600 at level 3 and health boost at level 2, while the cow's hit on the player
		// applies nothing.
		world.attack(player.id, cow.id, 1);
		assertTrue(cow.effects.isEmpty());
		rt.enablePotionAttack(true);
		assertTrue(rt.isPotionAttackEnabled());
		world.attack(player.id, cow.id, 1);
		assertArrayEquals(new int[] { 600, 3 }, cow.effects.get(MobEffect.poison));
		assertEquals(2, cow.effects.get(MobEffect.healthBoost)[1]);
		world.attack(cow.id, player.id, 1);
		assertTrue(player.effects.isEmpty());
		rt.enablePotionAttack(false);
	}

	@Test
	public void spawnMobs() {
		// With a null position the mob appears at the player's height, y 64; the name, maximum
		// health 40 and the tame flag are applied.
		long id = rt.setspawnEntityWithProperties(32, null, "Bob", 40, new int[] { 306, 0, 0, 0 }, new int[] { 267 }, 0, 0, 1);
		GameWorld.Entity bob = world.entities.get(id);
		assertNotNull(bob);
		assertEquals("Bob", bob.name);
		assertEquals(40, bob.maxHealth);
		assertTrue(bob.tame);
		assertEquals(64f, bob.y, 0f);

		// The type and health come from the int array in args, 14 and 30, not from the 30 passed
		// as the first argument.
		Object[] args = { new float[] { 1f, 2f, 3f }, null, "Rex", new int[] { 14, 30, 0, 0, 1 } };
		long id2 = rt.setspawnEntityWithEnchantProperties(30, args, new int[4], new Object[4], new int[1], null);
		assertEquals(14, world.entities.get(id2).type);
		assertEquals(30, world.entities.get(id2).health);
	}

	@Test
	public void quickBuildingAndUndo() {
		// Sixty-four of block 1 in the selected slot 0, the block the builder places.
		world.addItem(1, 64, 0, null, null);
		world.selectedSlot = 0;
		DtBuilding.buildType = 1;
		DtBuilding.allowBuilding = true;
		// Using the item on top of (0,63,0) with type 1 fills a column of buildSize blocks from y
		// 64 upward.
		world.useItem(0, 63, 0, 1);
		for (int y = 64; y < 64 + DtBuilding.buildSize; y++) {
			assertEquals(1, world.getTile(0, y, 0));
		}
		// The undo takes effect on the next tick, leaving no tiles.
		rt.revokeBuilding();
		world.tick(1);
		assertEquals(0, world.tiles.size());

		DtBuilding.buildType = 2;
		world.useItem(0, 63, 0, 1);
		// Type 2 places a cube of buildSize on each side; undoing it takes two ticks here.
		assertEquals(DtBuilding.buildSize * DtBuilding.buildSize * DtBuilding.buildSize, world.tiles.size());
		rt.revokeBuilding();
		world.tick(2);
		assertEquals(0, world.tiles.size());
		DtBuilding.allowBuilding = false;
		// With building off, using the item places nothing.
		world.useItem(0, 63, 0, 1);
		assertEquals(0, world.tiles.size());

		rt.setBuildingState(true);
		rt.setStructureIndex(3);
		assertTrue(world.buildingState);
		assertEquals(3, world.structureIndex);
	}

	@Test
	public void sprintScript() {
		ScriptManagerEx.enableInternalScript("SprintRunScript", true);
		// From x 10 the player moves 1.0 by hand over two ticks; the expected 12 means the script
		// added another 1.0, and once it is disabled three ticks leave x at 12.
		world.tick(40);
		player.x += 0.5f;
		world.tick(1);
		player.x += 0.5f;
		world.tick(1);
		assertEquals(11f + 1f, player.x, 0.001f);
		ScriptManagerEx.enableInternalScript("SprintRunScript", false);
		world.tick(3);
		assertEquals(12f, player.x, 0.001f);
	}

	@Test
	public void bundledJsAndModPackages() throws Exception {
		// the bundled scripts (assets) run on the game's hooks while enabled
		rt.enableShowBlood(true);
		rt.enableMiniMap(true);
		assertTrue(ScriptManager.getLoadedScripts().contains("showhp_0.10.js"));
		GameWorld.Entity cow = world.addEntity(11, 12f, 64f, 20f);
		world.attack(player.id, cow.id, 3);
		world.tick(1);
		assertEquals("HP 17", ShadowToast.getTextOfLatestToast());
		world.tick(99);
		assertEquals("X 10  Z 20", ShadowToast.getTextOfLatestToast());
		rt.enableShowBlood(false);
		rt.enableMiniMap(false);
		assertTrue(ScriptManager.getLoadedScripts().isEmpty());
		// With both off, a hit leaves the latest toast unchanged.
		world.attack(player.id, cow.id, 3);
		world.tick(1);
		assertEquals("X 10  Z 20", ShadowToast.getTextOfLatestToast());

		// a user script from a file
		File dir = new File(Environment.getExternalStorageDirectory(), "mcpemaster/scripts");
		dir.mkdirs();
		File js = new File(dir, "clock.js");
		FileWriter w = new FileWriter(js);
		// The user script's attack hook adds 100 to the game time through ScriptManager, so one
		// hit takes time from 0 to 100.
		w.write("var ScriptManager = Packages.dev.imaster.mcpe.launcher.ScriptManager;\n"
				+ "function attackHook(attacker, victim) { ScriptManager.nativeSetTime(ScriptManager.nativeGetTime() + 100); }\n");
		w.close();
		rt.loadScript(js);
		world.time = 0;
		world.attack(player.id, cow.id, 1);
		assertEquals(100, world.time);

		// the sandbox hides what the scripts must not reach
		File bad = new File(dir, "bad.js");
		w = new FileWriter(bad);
		// Loading a script that reaches java.lang.Runtime must throw a RuntimeException and leave
		// the script unlisted.
		w.write("var r = java.lang.Runtime.getRuntime();\n");
		w.close();
		try {
			rt.loadScript(bad);
			throw new AssertionError("blacked-out class was visible");
		} catch (RuntimeException expected) {
		}
		assertFalse(ScriptManager.getLoadedScripts().contains("bad.js"));

		File pkg = new File(dir, "pack.modpkg");
		w = new FileWriter(pkg);
		// The package file's content is not checked here; loadModPkg registers the file with
		// modPkgTexturePack.
		w.write("x");
		w.close();
		rt.loadModPkg(pkg);
		assertTrue(ScriptManager.modPkgTexturePack.getPackages().contains(pkg));
	}

	@Test
	public void multiSkinCycling() throws Exception {
		File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "two.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// skin.list names the skins in order; each folder holds a skin.json whose key is the
		// geometry name, plus a picture.
		String[][] files = { { "skin.list", "red\nblue" }, { "red/skin.json", "{\"geometry.red\":{}}" }, { "red/red.png", "p" },
				{ "blue/skin.json", "{\"geometry.blue\":{}}" }, { "blue/blue.png", "p" } };
		for (String[] f : files) {
			out.putNextEntry(new ZipEntry(f[0]));
			out.write(f[1].getBytes("UTF-8"));
			out.closeEntry();
		}
		out.close();
		// The player_skin preference points at the same zip before setPlayerSkin is called.
		PrefUtil.getPrefs(1).edit().putString("player_skin", zip.getAbsolutePath()).commit();
		rt.setPlayerSkin(zip.getAbsolutePath());
		assertTrue(rt.isMultiSkin());
		assertEquals("geometry.red", world.skinName);
		// Starting the cycle moves straight to the next listed skin, blue.
		rt.startPlayMultiSkin(3);
		assertEquals("geometry.blue", world.skinName);
	}
}
