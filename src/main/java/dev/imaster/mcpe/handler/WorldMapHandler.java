/*
 * Tracks the currently selected world in static fields (its folder, a key, the parsed Level and
 * the last-seen level.dat time) and reads or rewrites that world's level.dat on short-lived
 * background threads. loadLevelData sets the folder and then parses level.dat into the shared
 * level; save writes that shared level back. changeMapName and updateLevelTime instead edit the
 * level.dat of a folder passed in. Reads and writes of level.dat take loadLock, and results reach
 * callbacks or listeners on the UI thread through runOnUiThread. Comparing file timestamps shows
 * whether level.dat changed since it was last seen and whether db/LOCK is newer than it.
 */
package dev.imaster.mcpe.handler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.mcpe.util.LogManager;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.archive.Level;
import dev.imaster.pesdk.archive.LevelDataLoadListener;
import dev.imaster.pesdk.archive.WorldItem;
import dev.imaster.pesdk.archive.io.LevelDataConverter;

import java.io.File;
import java.util.List;

/**
 * Minecraft PE 世界读取处理类
 */
public class WorldMapHandler {

	public static final String TAG = "WorldMapHandler";
	public static File worldFolder;
	public static String worldMapKey;
	public static Level level;
	/**
	 * Null means no time has been recorded, which checkIfLevelFileUpdated treats as changed.
	 */
	public static Long lastModified;//上次读取或保存的时间
	/**
	 * Serializes level.dat access between worker threads; updateLastModified runs outside it.
	 */
	static Object loadLock = new Object();

	public static void clearCurrentWorld() {
		worldMapKey = null;
		worldFolder = null;
		level = null;
		lastModified = null;
	}

	public static WorldItem getCurrentWorldItem() {
		return worldFolder == null ? null : new WorldItem(worldFolder);
	}

	/**
	 * Returns true when no time is recorded, otherwise only when level.dat exists and is newer,
	 * e.g. recorded 1000 and file at 1500 gives true, while a deleted file gives false.
	 */
	public static boolean checkIfLevelFileUpdated() {
		File levelDatFile = new File(worldFolder, "level.dat");
		if (lastModified == null) {
			return true;
		}
		return levelDatFile.exists() && levelDatFile.lastModified() > lastModified;
	}

	/**
	 * Renames a world by parsing, editing and rewriting its level.dat; the callback gets 0 after
	 * the attempt and 1 on an exception, the reverse of the codes save uses.
	 */
	public static void changeMapName(final File worldFolder, final String mapName, final Activity activity, final McCallback callback) {
		new Thread(new Runnable() {
			public void run() {
				try {
					synchronized (loadLock) {
						File levelFile = new File(worldFolder, "level.dat");
						// Without a level.dat nothing is written, yet the 0 callback still runs.
						if (levelFile.exists()) {
							Level level = LevelDataConverter.read(new File(worldFolder, "level.dat"));
							level.setLevelName(mapName);
							LevelDataConverter.write(level, new File(worldFolder, "level.dat"));
						}


						if (activity != null) {
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									callback.execute(0);
								}
							});
						}
					}
				} catch (final Exception e) {

					if (activity != null) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								callback.execute(1);

							}
						});
					}
					// Logged even when no activity was given.
					Tracker.logEvent(activity, "Save_Mc_map_error/" + mapName, e.getMessage());
					e.printStackTrace();
				}

			}
		}).start();
	}


	/**
	 * Locked when db/LOCK is at least as new as level.dat, e.g. LOCK at 2000 and level.dat at
	 * 1500, or equal times; no folder or no level.dat means unlocked.
	 */
	public static boolean checkWorldLocked() {
		boolean locked = false;
		if (worldFolder != null) {
			File levelDatFile = new File(worldFolder, "level.dat");
			if (levelDatFile.exists()) {
				File lockFile = new File(worldFolder, "db/LOCK");
				if (lockFile.exists() && lockFile.lastModified() >= levelDatFile.lastModified()) {    //LOCK
					locked = true;
				}
			}
		}
		return locked;
	}

	/**
	 * Looks for the game's process name among running processes and logs each one; a missing
	 * service, empty list or any exception yields false.
	 */
	public static boolean isMcRunning(Activity activity) {
		try {
			ActivityManager myManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			if (myManager != null) {
				List<ActivityManager.RunningAppProcessInfo> runningApps = myManager.getRunningAppProcesses();
				if (runningApps != null && runningApps.size() > 0) {
					for (ActivityManager.RunningAppProcessInfo runningApp : runningApps) {
						LogManager.LogInfo(TAG, "isMcRunning-->" + runningApp.processName + ",pid" + runningApp.pid);
						if ("com.mojang.minecraftpe".equals(runningApp.processName)) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * The key is built from the new folder before the timestamp is refreshed; if level.dat is
	 * absent, lastModified keeps its previous value.
	 */
	public static void setWorldFolder(File worldFolder) {
		WorldMapHandler.worldFolder = worldFolder;
		worldMapKey = genWorldMapKey(WorldMapHandler.worldFolder);
		updateLastModified();
	}

	/**
	 * Leaves lastModified untouched when there is no folder or no level.dat.
	 */
	static void updateLastModified() {
		if (worldFolder != null) {
			File levelDatFile = new File(worldFolder, "level.dat");
			if (levelDatFile.exists()) lastModified = levelDatFile.lastModified();
		}
	}

	/**
	 * Refreshing the time after the write keeps this app's own save from later counting as an
	 * outside change; on failure a toast shows and the level name is tracked.
	 */
	public static void save(final Activity activity) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (loadLock) {
						System.out.println("Saving level.dat for Activity " + activity);
						LevelDataConverter.write(level, new File(worldFolder, "level.dat"));
					}
					updateLastModified();
				} catch (final Exception e) {
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								ToastUtils.showCustomToast(activity, activity.getString(R.string.savefailed));
							}
						});
					}
					Level current = level;
					Tracker.logEvent(activity, "Save_Mc_map_error/" + (current == null ? null : current.getLevelName()), e.getMessage());

				}

			}
		}).start();
	}


	/**
	 * Like save(Activity), but reports 1 to the callback on success and skips tracking on failure.
	 */
	public static void save(final Activity activity, final McCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (loadLock) {
						System.out.println("Saving level.dat for Activity " + activity);
						LevelDataConverter.write(level, new File(worldFolder, "level.dat"));
					}
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (callback != null) {
									callback.execute(1);
								}
							}
						});
					}
					updateLastModified();
				} catch (final Exception e) {
					e.printStackTrace();
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								ToastUtils.showCustomToast(activity, activity.getString(R.string.savefailed));
							}
						});
					}
				}

			}
		}).start();
	}


	/**
	 * The folder and key are set on the caller's thread before the read starts, so they change
	 * even if parsing fails; an exception means the listener is never called.
	 */
	public static void loadLevelData(final Activity activity, final LevelDataLoadListener listener, String worldPath) {
		setWorldFolder(new File(worldPath));

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (loadLock) {
						FileUtil.writeLogInfo(1, "come into choiceMap  to loadLevelData worldFolder path=" + worldFolder.getAbsolutePath());
						level = LevelDataConverter.read(new File(worldFolder, "level.dat"));
						// A null level still lets the listener fire below.
						if (level == null) {
							FileUtil.writeLogInfo(1, "come into choiceMap  to WorldMapHandler.level is null");
						}
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (listener != null) listener.onLevelDataLoad();
							}
						});
					}
				} catch (Exception e) {
					FileUtil.writeLogInfo(2, "come into choiceMap  e=" + e.getMessage());

					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 更新世界的地图时间
	 */
	public static void updateLevelTime(final Activity activity, final String folder, final Level level, final McCallback callback) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// lastPlayed is stored in whole seconds, e.g. 12345678 ms becomes 12345.
					long time = System.currentTimeMillis();
					time = time / 1000;
					synchronized (loadLock) {
						level.setLastPlayed(time);
						LevelDataConverter.write(level, new File(folder, "level.dat"));
					}
					// The callback gets 1 only after a one-second pause; any exception sends 0
					// instead.
					Thread.sleep(1000L);
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (callback != null) {
								callback.execute(1);
							}
						}
					});
				} catch (Exception e) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (callback != null) {
								callback.execute(0);
							}
						}
					});
				}
			}
		}).start();

	}


	public static void reloadLevelData() {
	}

	/**
	 * Joins the folder name without hyphens, "#" and the folder's modification time, e.g. "ab-cd"
	 * at 500 gives "abcd#500", so touching the folder changes the key.
	 */
	public static String genWorldMapKey(File folder) {
		return folder == null ? null : folder.getName().replace("-", "") + "#" + folder.lastModified();
	}

}
