/*
 * Keeps a local seed list through a DAO and creates new world folders with a level.dat for a seed.
 * All state is static and shared, and init must run before the DAO-backed calls do anything.
 * createLevelFromString turns text into a numeric seed and hands it to createLevel. createLevel
 * resolves the spawn, fills a Level from the static defaults, picks an unused folder and writes
 * the file through LevelDataConverter. A default player is added only when McInstallInfoUtil
 * reports a major version below 1.
 */
package dev.imaster.mcpe.seedlevel;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import dev.imaster.mcpe.entity.ResourceDetailEntity;
import dev.imaster.mcpe.persistence.LocalSeedDao;
import dev.imaster.mcpe.persistence.model.LocalSeed;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.pesdk.archive.InventorySlot;
import dev.imaster.pesdk.archive.ItemStack;
import dev.imaster.pesdk.archive.Level;
import dev.imaster.pesdk.archive.entity.Player;
import dev.imaster.pesdk.archive.io.LevelDataConverter;
import dev.imaster.pesdk.archive.util.Vector3f;
import dev.imaster.base.util.McInstallInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 种子管理器
 */
public class SeedLevelManager {

    /**
     * Set by init. Until then listSeeds returns null and the save and delete methods do nothing.
     */
    private static LocalSeedDao seedDao;
    /**
     * Used only for the PrefUtil flags in saveSeedFromDetail.
     */
    private static Context context;

    private static boolean sleeping = false;

    private static short sleepTimer = 0;

    /**
     * Default spawn coordinates. createLevel overwrites them whenever it parses a location, and
     * the level and the default player both read them.
     */
    private static int spawnX = 940;
    private static int spawnY = 128;
    private static int spawnZ = 24;

    private static int storageVersion = 4;

    /**
     * Appended to the external storage root; each world gets a subfolder named after it.
     */
    private static String worldsPath = "/games/com.mojang/minecraftWorlds/";

    /**
     * Creator platform: 0-console;1-mobile;2-others
     */
    private static int platform = 2;

    private static long time = 0;
    private static long dayCycleStopTime = 78;
    private static boolean spawnMobs = true;

    /**
     * Current dimension: 0-overworld;1-nether;2-the end
     */
    private static int dimension = 0;

    /**
     * Map generator:0-legacy;1-overworld;2-flat.
     * </p>
     * 地图的生成得方式。
     */
    private static int generator = 1;

    // =======================================

    private static Vector3f location = new Vector3f(0, 0, 0);
    private static Vector3f velocity = new Vector3f(-1e-45F, 0.0784F, -1e-45F);
    private static short fireTicks = -20;
    private static short airTicks = 300;
    private static short fallDistance = 0;
    private static short attackTime = 0;
    private static short deathTime = 0;
    private static short hurtTime = 0;
    private static float pitch = 0;
    private static float yaw = 0;
    private static short health = 20;

    private static int bedPositionX = 0;
    private static int bedPositionY = 0;
    private static int bedPositionZ = 0;

    private static int score = 0;

    /**
     * Repeated calls keep the first DAO but replace the stored context.
     */
    public static void init(Context context) {
        if (null == seedDao) {
            seedDao = new LocalSeedDao(context);
        }
        SeedLevelManager.context = context;
    }

    public static List<LocalSeed> listSeeds() {
        return seedDao != null ? seedDao.listAll() : null;
    }

    public static void saveSeedFromDetail(ResourceDetailEntity detailEntity) {
        if (null != seedDao) {
            // Seeds are matched by the number in ext2. An existing record is saved again as it is
            // and sets no flags.
            LocalSeed localSeed = seedDao.getByNumber(detailEntity.getExt2());
            if (null != localSeed) {
                seedDao.save(localSeed);
            }
            else {
                // A new record takes its type, number and birth position from ext1, ext2 and ext3,
                // plus the detail id, cover image and title.
                localSeed = new LocalSeed();
                localSeed.setType(detailEntity.getExt1());
                localSeed.setNumber(detailEntity.getExt2());
                localSeed.setBirthPosition(detailEntity.getExt3());
                localSeed.setDetailId(detailEntity.getId());
                localSeed.setCoverImage(detailEntity.getCoverImage());
                localSeed.setName(detailEntity.getTitle());
                seedDao.save(localSeed);

                // 新闻红点提示的逻辑
                boolean hasNewResource = PrefUtil.getBoolean(context, "DOWNLOAD_RED_POINT");
                // The seed-news flag is set only when the download red point flag is false and the
                // seed-news flag is not already true.
                if (!hasNewResource) {
                    boolean hasNewSeed = PrefUtil.getSeedNewsShowed(context);
                    if (!hasNewSeed) {
                        PrefUtil.setSeedNews(context, true);
                    }
                }
            }
        }
    }

    public static void saveSeed(LocalSeed localSeed) {
        if (null != seedDao) {
            seedDao.save(localSeed);
        }
    }

    public static void deleteSeeds(Collection<Integer> ids) {
        if (null != seedDao) {
            seedDao.deleteByIds(ids);
        }
    }

    public static String createLevelFromString(String seed, String worldName, String location, int gameMode) {
        String ret = null;
        try {
            Log.d("String seed", "seed:" + seed + "   name:" + worldName + "   location:" + location + "   type:"
                    + gameMode);
            // The same text always gives the same numeric seed via String.hashCode, e.g. "a" gives
            // 97. A null seed throws here and yields null.
            ret = createLevel(seed.hashCode(), worldName, location, gameMode);
        } catch (Exception exc) {
            // Any exception from createLevel also lands here, so the result is null.
            ret = getNullString();
        }
        return ret;
    }

    public static String createLevel(long seed, String worldName, String location, int gameMode) {

        Log.d("num seed", "seed:" + seed + "   name:" + worldName + "   location:" + location + "   type:" + gameMode);
        // The folder is built as storage root + worldsPath + worldName.
        String seedFolder = Environment.getExternalStorageDirectory().getAbsolutePath();
        seedFolder += worldsPath;
        String folder = seedFolder + worldName;
        // 出生点格式为 "x;y;z"
        if(!StringUtils.isNull(location)){
            // Example: " 10; 64 ;-5" gives spawn 10, 64, -5. Any count other than three parts
            // leaves the stored spawn as it is. Parsed values remain in the static fields for
            // later calls.
            String[] array = location.split(";");
            if (array.length == 3) {
                    try {
                        spawnX = Integer.valueOf(array[0].trim());
                        spawnY = Integer.valueOf(array[1].trim());
                        spawnZ = Integer.valueOf(array[2].trim());
                    } catch (NumberFormatException e) {
                    }
            }
        }

        Level level = new Level();
        level.setGameType(gameMode);
        // Stored in seconds, not milliseconds.
        level.setLastPlayed(System.currentTimeMillis() / 1000);
        level.setLevelName(worldName);
        level.setPlatform(platform);

        // When McInstallInfoUtil.mcVersion reports major version 1 or more, no player is written; older
        // versions get a default player.
        if(McInstallInfoUtil.mcVersion.getMajor()>=1) {
            level.setPlayer(null);
        } else {
            level.setPlayer(createDefaultPlayer());
        }
        level.setRandomSeed(seed);
        level.setSizeOnDisk(0L);

        level.setSpawnX(spawnX);
        level.setSpawnY(spawnY);
        level.setSpawnZ(spawnZ);
        level.setStorageVersion(storageVersion);
        level.setTime(time);
        level.setDayCycleStopTime(dayCycleStopTime);
        level.setSpawnMobs(spawnMobs);
        level.setDimension(dimension);
        level.setGenerator(generator);
        File destDir = new File(folder);
        // Name clashes get dashes appended until the path is unused: if "World" and "World-"
        // exist, the result is "World--".
        if (destDir.exists()) {
            folder += "-";
            while ((new File(folder)).exists()) {
                folder += "-";
            }
            destDir = new File(folder);
        }
        destDir.mkdirs();

        // The file goes into the final, possibly dash-suffixed folder, and that folder path is
        // what the method returns.
        File destFile = new File(folder, "level.dat");

            try {
                // A write failure is only logged and gives null; otherwise the new world's folder
                // is returned.
                LevelDataConverter.write(level, destFile);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        return folder;
    }

    private static String getNullString() {
        return null;
    }

    /**
     * Builds the player from the static defaults. Its spawn equals the level's spawn, including
     * any location parsed in createLevel.
     */
    private static Player createDefaultPlayer() {

        Player player = new Player();
        player.setLocation(location);
        player.setVelocity(velocity);
        player.setAirTicks(airTicks);
        player.setFireTicks(fireTicks);
        player.setFallDistance(fallDistance);
        player.setYaw(yaw);
        player.setPitch(pitch);
        player.setOnGround(true);

        player.setAttackTime(attackTime);
        player.setDeathTime(deathTime);
        player.setHealth(health);
        player.setHurtTime(hurtTime);

        /*
         * Four empty armor slots.
         */
        ArrayList<ItemStack> armor = new ArrayList<ItemStack>();
        ItemStack itemStack = new ItemStack((short) 0, (short) 0, 0);
        // One ItemStack instance fills all four armor slots.
        armor.add(itemStack);
        armor.add(itemStack);
        armor.add(itemStack);
        armor.add(itemStack);
        player.setArmor(armor);

        player.setBedPositionX(bedPositionX);
        player.setBedPositionY(bedPositionY);
        player.setBedPositionZ(bedPositionZ);

        // 生成0维世界
        player.setDimension(0);

        ArrayList<InventorySlot> inventory = new ArrayList<InventorySlot>();
        ItemStack invItem = new ItemStack((short) -1, (short) -1, 225);
        // Nine slots, indexed 0 to 8, all sharing the single invItem instance.
        for (int index = 0; index < 9; index++) {
            inventory.add(new InventorySlot((byte) index, invItem));
        }

        player.setInventory(inventory);

        player.setScore(score);
        player.setSleeping(sleeping);
        player.setSleepTimer(sleepTimer);

        player.setSpawnX(spawnX);
        player.setSpawnY(spawnY);
        player.setSpawnZ(spawnZ);

        
        player.setRiding(null);

        return player;
    }

}
