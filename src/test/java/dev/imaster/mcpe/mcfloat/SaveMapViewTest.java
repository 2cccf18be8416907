/*
 * Exercises the map backup panel on a world folder that openPanel fills with a level.dat named "My
 * World" and a db/CURRENT file holding "blocks-1". Backups, restores and list refreshes finish
 * asynchronously. The await helper therefore polls a condition while draining the main looper, and
 * results are read back through MapBackupDao, files under the backup path and PrefUtil. One test
 * walks a manual backup through a restore request, the restore at next start, and deletion.
 * Another covers the three-backup cap and a restore whose zip is missing, and the last covers the
 * auto-backup interval bar and a timed run.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.MapBackupDao;
import dev.imaster.mcpe.persistence.model.MapBackup;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.LauncherMiscUtil;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.pesdk.archive.Level;
import dev.imaster.pesdk.archive.io.LevelDataConverter;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;

/** Map backup panel (mcfloat_map_backup): manual and timed backups, restore, delete, limits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class SaveMapViewTest {
	private LauncherActivity activity;
	private View panel;
	private SaveMapView saveMap;
	private String folder;
	private File worldDir;

	@Before
	public void openPanel() throws Exception {
		FloatPanelHost host = new FloatPanelHost("backup-world", R.id.rb_save_map);
		activity = host.activity;
		// The folder is read only after the host is built; the world files, zip paths and every
		// DAO query below are keyed by it.
		folder = DtContextHelper.getGameWorldDir();
		worldDir = new File(ToolUtils.getGameMapPath(), folder);
		worldDir.mkdirs();
		Level level = new Level();
		level.setLevelName("My World");
		LevelDataConverter.write(level, new File(worldDir, "level.dat"));
		// The marker content lets a later restore be detected by "blocks-1" coming back after the
		// file is overwritten.
		write(new File(worldDir, "db/CURRENT"), "blocks-1");
		panel = host.frame.findViewById(R.id.right_mapbackup);
		saveMap = host.mainView().mSaveMapView;
	}

	private static void write(File f, String text) throws IOException {
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	private static String read(File f) throws IOException {
		return new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
	}

	/**
	 * Checks every 100 ms and idles the main looper each round so that posted UI work runs; it
	 * gives up after 20000 ms. The final assert calls the condition once more, so a timeout fails
	 * the test instead of passing silently.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.call() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	/**
	 * Asks the list's adapter to build the row at position and returns its child with the given
	 * id, so a click goes through the adapter's own row wiring.
	 */
	private View row(int position, int id) {
		ListView list = (ListView) panel.findViewById(R.id.hand_save_listview);
		return list.getAdapter().getView(position, null, list).findViewById(id);
	}

	/**
	 * Counts the folder's hand backups, then starts MAP_BACKPUP with zip and jpg names built from
	 * time (1000 gives 1000.zip and 1000.jpg). It waits until a new row exists and isHandSaving
	 * has cleared, rather than for the row alone.
	 */
	private void backUpByHand(final String name, final long time) throws Exception {
		final MapBackupDao dao = new MapBackupDao(activity);
		final int before = dao.listAllHandMapByFold(folder).size();
		saveMap.btnAction(SaveMapView.MAP_BACKPUP, null, time + ".zip", time + ".jpg", time, name);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return dao.listAllHandMapByFold(folder).size() > before && !saveMap.isHandSaving;
			}
		});
	}

	/**
	 * The manual row has type 1 and the given name. Confirming a restore stores "zipPath;folder"
	 * in PrefUtil and finishes the activity. recoveryMap then restores CURRENT to "blocks-1",
	 * keeps the level name and clears the stored choice, and deleting removes both the zip and the
	 * row.
	 */
	@Test
	public void manualBackupThenRestoreAndDelete() throws Exception {
		backUpByHand("before the fire", 1000L);
		File zip = new File(ToolUtils.getMapBackupPath(), folder + "/1000.zip");
		assertTrue(zip.isFile());
		List<MapBackup> rows = new MapBackupDao(activity).listAllHandMapByFold(folder);
		assertEquals("before the fire", rows.get(0).name);
		assertEquals(1, rows.get(0).type);
		// The adapter fills after the row is saved, so its count is awaited as well.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) panel.findViewById(R.id.hand_save_listview)).getAdapter().getCount() == 1;
			}
		});

		// Restoring is asked for: the choice is stored and the game closes.
		row(0, R.id.recover_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertEquals(zip.getAbsolutePath() + ";" + folder, PrefUtil.getRecoverMapPath(activity));
		assertTrue(activity.isFinishing());

		// The next start restores the world as it was backed up.
		write(new File(worldDir, "db/CURRENT"), "burnt");
		// CURRENT was overwritten with "burnt" just before, so only a real unpack can bring
		// "blocks-1" back.
		SaveMapView.recoveryMap(activity, zip.getAbsolutePath(), folder, false);
		await(new Callable<Boolean>() {
			public Boolean call() throws IOException {
				File current = new File(worldDir, "db/CURRENT");
				return current.isFile() && read(current).equals("blocks-1");
			}
		});
		assertEquals("My World", LevelDataConverter.read(new File(worldDir, "level.dat")).getLevelName());
		assertEquals(null, PrefUtil.getRecoverMapPath(activity));

		row(0, R.id.delt_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertFalse(zip.exists());
		assertEquals(0, new MapBackupDao(activity).listAllHandMapByFold(folder).size());
	}

	/**
	 * Three type-1 rows saved directly and loaded by initData reach the cap. The action button
	 * shows the max toast formatted with 3 and opens no dialog, which the latest dialog staying
	 * the same object proves. Those rows' zips were never written, so a restore shows the
	 * recover-none toast and stores no path.
	 */
	@Test
	public void atMostThreeBackupsAndMissingZipIsRefused() {
		MapBackupDao dao = new MapBackupDao(activity);
		for (int i = 0; i < 3; i++) {
			MapBackup b = new MapBackup();
			b.name = "b" + i;
			b.mapFolder = folder;
			b.zipName = i + ".zip";
			b.createTime = i;
			b.type = 1;
			dao.save(b);
		}
		saveMap.initData();
		Dialog before = ShadowDialog.getLatestDialog();
		panel.findViewById(R.id.action_btn).performClick();
		assertEquals(String.format(activity.getString(R.string.mcfloat_save_map_max), 3), ShadowToast.getTextOfLatestToast());
		assertEquals(before, ShadowDialog.getLatestDialog());

		row(0, R.id.recover_btn).performClick();
		assertEquals(activity.getString(R.string.mcfloat_recover_none), ShadowToast.getTextOfLatestToast());
		assertEquals(null, PrefUtil.getRecoverMapPath(activity));
	}

	@Test
	public void autoBackupIntervalsAndTimedBackup() throws Exception {
		SeekBar bar = (SeekBar) panel.findViewById(R.id.seekbar_auto_time);
		SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
		// Each step is raw progress, snapped progress, then timingTime in ms. For example, 45
		// snaps to 30 and sets 60000 (one minute), 65 snaps to 60 and 300000, 95 snaps to 90 and
		// 600000, and 10 snaps to 0, which turns timing off.
		int[][] steps = {{10, 0, 0}, {45, 30, 60000}, {65, 60, 300000}, {95, 90, 600000}};
		for (int[] step : steps) {
			bar.setProgress(step[0]);
			listener.onStopTrackingTouch(bar);
			assertEquals(step[1], bar.getProgress());
			assertEquals(step[2], saveMap.timingTime);
		}
		assertEquals(String.format(activity.getString(R.string.mcfloat_save_map), ":10m"),
				((TextView) panel.findViewById(R.id.save_txt)).getText().toString());
		// Off and back on to the same interval schedules the timer again.
		bar.setProgress(0);
		listener.onStopTrackingTouch(bar);
		// Going off and back on to the same 90 must still schedule the timer, leaving
		// oldAutoTimeProgress at 90. freeMap stores the 600000 interval for the folder, and
		// initData restores the bar to 90 from that stored value.
		bar.setProgress(95);
		listener.onStopTrackingTouch(bar);
		assertEquals(90, saveMap.oldAutoTimeProgress);
		saveMap.freeMap();
		assertEquals(600000, new MapBackupDao(activity).getAutoTime(folder));

		saveMap.initData();
		assertEquals(90, bar.getProgress());
		// Runs the timer task directly instead of waiting ten minutes. The type-0 row it saves
		// must record the zip's real formatted size, never the size of 0 bytes.
		saveMap.new MyTimerTask().run();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return saveMap.getAutoZipFile().isFile();
			}
		});
		MapBackup auto = null;
		for (MapBackup b : new MapBackupDao(activity).listAllMap()) {
			if (b.type == 0) {
				auto = b;
			}
		}
		assertEquals(LauncherMiscUtil.getFileSizeWithByte(activity, String.valueOf(saveMap.getAutoZipFile().length())), auto.size);
		assertNotEquals(LauncherMiscUtil.getFileSizeWithByte(activity, "0"), auto.size);
		// Stops the schedule started above so it does not keep running after the test.
		saveMap.cancleTimeTask();
	}
}
