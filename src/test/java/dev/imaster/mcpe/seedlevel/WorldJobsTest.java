package dev.imaster.mcpe.seedlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dev.imaster.base.util.LauncherMcVersion;
import dev.imaster.base.util.McInstallInfoUtil;
import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.activity.item.DataItem;
import dev.imaster.mcpe.datatest.DataTestSupport;
import dev.imaster.mcpe.entity.ResourceDetailEntity;
import dev.imaster.mcpe.handler.WorldMapHandler;
import dev.imaster.mcpe.persistence.model.LocalSeed;
import dev.imaster.mcpe.util.CreatureUtil;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.pesdk.archive.Level;
import dev.imaster.pesdk.archive.LevelDataLoadListener;
import dev.imaster.pesdk.archive.entity.Animal;
import dev.imaster.pesdk.archive.entity.Entity;
import dev.imaster.pesdk.archive.entity.EntityType;
import dev.imaster.pesdk.archive.entity.Player;
import dev.imaster.pesdk.archive.entity.Sheep;
import dev.imaster.pesdk.archive.io.LevelDataConverter;

/** Worlds under the emulated game folders: new worlds from seeds, the seed list, load/save/rename, creatures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class WorldJobsTest {
	private File root;
	private Activity activity;
	private final Object[] result = new Object[1];
	private final McCallback callback = new McCallback() {
		@Override
		public void execute(Object... params) {
			result[0] = params[0];
		}
	};

	@Before
	public void setUp() {
		root = DataTestSupport.resetStorage();
		DataTestSupport.setStatic(SeedLevelManager.class, "seedDao", null);
		WorldMapHandler.clearCurrentWorld();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		McInstallInfoUtil.loadVersion(RuntimeEnvironment.getApplication());
		WorldMapHandler.clearCurrentWorld();
		DataTestSupport.cleanStorage(root);
	}

	/** Runs the main looper until the background job has called back. */
	private Object awaitCallback() throws InterruptedException {
		for (int i = 0; i < 500 && result[0] == null; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		Object r = result[0];
		result[0] = null;
		return r;
	}

	@Test
	public void newWorldFromSeedIsAReadableLevel() throws Exception {
		String folder = SeedLevelManager.createLevel(12345L, "Seed World", "10;70;-5", 1);
		assertEquals(new File(root, "games/com.mojang/minecraftWorlds/Seed World").getAbsolutePath(), folder);
		Level level = LevelDataConverter.read(new File(folder, "level.dat"));
		assertEquals("Seed World", level.getLevelName());
		assertEquals(12345L, level.getRandomSeed());
		assertEquals(70, level.getSpawnY());
		assertEquals(-5, level.getSpawnZ());
		assertEquals(1, level.getGameType());
		assertEquals(1, level.getGenerator());
		assertNull(level.getPlayer());

		// the same name again gets its own folder; a text seed is hashed; a 0.x game gets a player
		McInstallInfoUtil.mcVersion = new LauncherMcVersion(0, 16, 0, 0);
		String second = SeedLevelManager.createLevelFromString("abc", "Seed World", null, 0);
		assertEquals(folder + "-", second);
		Level old = LevelDataConverter.read(new File(second, "level.dat"));
		assertEquals("abc".hashCode(), old.getRandomSeed());
		Player player = old.getPlayer();
		assertEquals(9, player.getInventory().size());
		assertEquals(4, player.getArmor().size());
		assertEquals(20, player.getHealth());
		assertEquals(70, player.getSpawnY());
	}

	@Test
	public void seedListKeepsSeedsFromDetails() {
		SeedLevelManager.init(RuntimeEnvironment.getApplication());
		ResourceDetailEntity detail = new ResourceDetailEntity();
		detail.setId(31);
		detail.setTitle("Village seed");
		detail.setExt1("village");
		detail.setExt2("-8864");
		detail.setExt3("1;64;1");
		SeedLevelManager.saveSeedFromDetail(detail);
		SeedLevelManager.saveSeedFromDetail(detail);
		List<LocalSeed> seeds = SeedLevelManager.listSeeds();
		assertEquals(1, seeds.size());
		assertEquals("1;64;1", seeds.get(0).getBirthPosition());
		assertEquals(Integer.valueOf(31), seeds.get(0).getDetailId());
		SeedLevelManager.deleteSeeds(Collections.singletonList(seeds.get(0).getId()));
		assertTrue(SeedLevelManager.listSeeds().isEmpty());
	}

	@Test
	public void currentWorldIsLoadedRenamedTouchedAndSaved() throws Exception {
		String folder = SeedLevelManager.createLevel(7L, "Home", null, 0);
		WorldMapHandler.loadLevelData(activity, new LevelDataLoadListener() {
			@Override
			public void onLevelDataLoad() {
				result[0] = "loaded";
			}
		}, folder);
		assertEquals("loaded", awaitCallback());
		assertEquals("Home", WorldMapHandler.level.getLevelName());
		assertEquals("Home#" + new File(folder).lastModified(), WorldMapHandler.worldMapKey);

		WorldMapHandler.changeMapName(new File(folder), "Home 2", activity, callback);
		assertEquals(0, awaitCallback());
		assertEquals("Home 2", LevelDataConverter.read(new File(folder, "level.dat")).getLevelName());

		Level level = LevelDataConverter.read(new File(folder, "level.dat"));
		WorldMapHandler.updateLevelTime(activity, folder, level, callback);
		assertEquals(1, awaitCallback());
		long lastPlayed = LevelDataConverter.read(new File(folder, "level.dat")).getLastPlayed();
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - lastPlayed) < 30);

		WorldMapHandler.level.setTime(6000L);
		WorldMapHandler.save(activity, callback);
		assertEquals(1, awaitCallback());
		assertEquals(6000L, LevelDataConverter.read(new File(folder, "level.dat")).getTime());
		assertFalse(WorldMapHandler.checkIfLevelFileUpdated());
	}

	@Test
	public void lockAndRunningGameAreDetected() throws Exception {
		String folder = SeedLevelManager.createLevel(7L, "Locked", null, 0);
		WorldMapHandler.setWorldFolder(new File(folder));
		File levelDat = new File(folder, "level.dat");
		File lock = new File(folder, "db/LOCK");
		assertFalse(WorldMapHandler.checkWorldLocked());
		lock.getParentFile().mkdirs();
		lock.createNewFile();
		lock.setLastModified(levelDat.lastModified() + 5000);
		assertTrue(WorldMapHandler.checkWorldLocked());
		lock.setLastModified(levelDat.lastModified() - 5000);
		assertFalse(WorldMapHandler.checkWorldLocked());
		levelDat.setLastModified(levelDat.lastModified() + 60000);
		assertTrue(WorldMapHandler.checkIfLevelFileUpdated());

		assertFalse(WorldMapHandler.isMcRunning(activity));
		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo();
		game.processName = "com.mojang.minecraftpe";
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		processes.add(game);
		Shadows.shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
		assertTrue(WorldMapHandler.isMcRunning(activity));
	}

	private static Entity entity(EntityType type) throws Exception {
		Entity e = type.getEntityClass().newInstance();
		e.setEntityTypeId(type.getId());
		return e;
	}

	@Test
	public void creaturesAreCountedRemovedDyedAndAged() throws Exception {
		String folder = SeedLevelManager.createLevel(7L, "Farm", null, 0);
		File levelDat = new File(folder, "level.dat");
		Level level = LevelDataConverter.read(levelDat);
		level.getEntities().add(entity(EntityType.SHEEP));
		level.getEntities().add(entity(EntityType.SHEEP));
		level.getEntities().add(entity(EntityType.COW));
		level.getEntities().add(entity(EntityType.ZOMBIE));
		LevelDataConverter.write(level, levelDat);

		WorldMapHandler.setWorldFolder(new File(folder));
		WorldMapHandler.level = LevelDataConverter.read(levelDat);
		CreatureUtil creatures = new CreatureUtil(activity);
		List<DataItem> counts = new ArrayList<DataItem>();
		creatures.countEntities(counts);
		assertEquals(3, counts.size());
		assertEquals(EntityType.COW, counts.get(0).getEntityType());
		assertEquals("Sheep", counts.get(1).getName().toString());
		assertEquals(2, counts.get(1).getCount());

		assertEquals(1, creatures.removeEntities(EntityType.ZOMBIE));
		creatures.dyeAllSheep((byte) 14);
		creatures.setAllAnimalsAge(EntityType.COW, -24000);
		WorldMapHandler.save(activity, callback);
		assertEquals(1, awaitCallback());

		List<Entity> saved = LevelDataConverter.read(levelDat).getEntities();
		assertEquals(3, saved.size());
		assertEquals(14, ((Sheep) saved.get(0)).getColor());
		assertEquals(-24000, ((Animal) saved.get(2)).getAge());
		assertEquals(16, creatures.getColorData().size());
	}
}
