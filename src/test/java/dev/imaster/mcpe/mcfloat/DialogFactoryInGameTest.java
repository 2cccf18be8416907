/*
 * Checks the two DialogFactory name dialogs that are raised from the float window and carry a
 * screenshot: saving a teleport point and backing up a map. FloatPanelHost opens the relevant tab,
 * and a button on it shows the dialog, which is then fetched from ShadowDialog. A synthetic bitmap
 * is handed to the dialog through the static DialogFactory call, and then confirm is pressed.
 * Writing the picture and the backup happens after confirm returns, so both tests poll with await
 * until the files, map entries or database rows appear.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.dialog.DialogFactory;
import dev.imaster.mcpe.persistence.MapBackupDao;
import dev.imaster.mcpe.persistence.model.MapBackup;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.pesdk.archive.Level;
import dev.imaster.pesdk.archive.io.LevelDataConverter;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;

/** DialogFactory's in-game name dialogs with their screenshot: teleport point and map backup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class DialogFactoryInGameTest {

	/**
	 * Polls the condition every 100 ms for up to 20 s, idling the main looper between polls so
	 * that callbacks posted from background work can run. It asserts at the end, so a timeout
	 * fails here with a plain assertion instead of a later NullPointerException.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.call() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	private static Bitmap shot() {
		// A small solid-colour ARGB bitmap stands in as the game screenshot; its content is never
		// checked, only that a non-empty .jpg gets written.
		Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF33AA66);
		return bitmap;
	}

	@Test
	public void teleportPointKeepsItsScreenshotAndRefusesATakenName() throws Exception {
		FloatPanelHost host = new FloatPanelHost("dialog-go-world", R.id.rb_go);
		final GoLocationView go = FloatMainView.getmGoLoctionView();
		host.frame.findViewById(R.id.go_left_btn).performClick();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		EditText ed = (EditText) dialog.findViewById(R.id.ed);
		// no screenshot yet
		ed.setText("Home");
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals(host.activity.getString(R.string.mcfloat_go_location_screenshort), ShadowToast.getTextOfLatestToast());
		// With the dialog already open, this call supplies the screenshot, so confirming the same
		// dialog again now succeeds and closes it.
		DialogFactory.ShowGoLocationDialog(host.activity, LauncherManager.getInstance().getLauncherRuntime(), null, shot(), null, null);
		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(dialog.isShowing());
		await(new Callable<Boolean>() {
			public Boolean call() {
				return go.mGoDrawableMap.size() == 1;
			}
		});
		// The one map key names the stored picture: <key>.jpg under the screenshot location path.
		final String key = go.mGoDrawableMap.keySet().iterator().next();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return new File(Constant.getScreenShortLocationPath(), key + ".jpg").length() > 0;
			}
		});

		// a second point with the same name is refused
		host.frame.findViewById(R.id.go_left_btn).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		// The screenshot is supplied again so that the only thing left to refuse is the duplicate
		// name "Home".
		DialogFactory.ShowGoLocationDialog(host.activity, LauncherManager.getInstance().getLauncherRuntime(), null, shot(), null, null);
		((EditText) second.findViewById(R.id.ed)).setText("Home");
		second.findViewById(R.id.confirm).performClick();
		assertEquals(host.activity.getString(R.string.mcfloat_go_location_name_exists), ShadowToast.getTextOfLatestToast());
		assertTrue(second.isShowing());
	}

	@Test
	public void mapBackupDialogBacksUpUnderTheTypedName() throws Exception {
		FloatPanelHost host = new FloatPanelHost("dialog-backup-world", R.id.rb_save_map);
		final String folder = DtContextHelper.getGameWorldDir();
		File worldDir = new File(ToolUtils.getGameMapPath(), folder);
		// Builds a minimal world folder (a level.dat named "My World" and a db/CURRENT file) in
		// the game's map directory so the backup has something to copy.
		new File(worldDir, "db").mkdirs();
		Level level = new Level();
		level.setLevelName("My World");
		LevelDataConverter.write(level, new File(worldDir, "level.dat"));
		java.nio.file.Files.write(new File(worldDir, "db/CURRENT").toPath(), "blocks-1".getBytes("UTF-8"));
		final SaveMapView saveMap = host.mainView().mSaveMapView;
		// hand_btn and then action_btn on the save-map tab bring up the backup name dialog fetched
		// next.
		host.frame.findViewById(R.id.hand_btn).performClick();
		host.frame.findViewById(R.id.action_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		DialogFactory.ShowMapBackupDialog(host.activity, null, shot(), null, host.mainView(), null);
		((EditText) dialog.findViewById(R.id.ed)).setText("before the fire");
		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(dialog.isShowing());
		// the screenshot is kept under the backup's time stamp
		await(new Callable<Boolean>() {
			public Boolean call() {
				String[] names = saveMap.getSavePath().list();
				return names != null && java.util.Arrays.toString(names).contains(".jpg");
			}
		});
		String jpg = saveMap.getSavePath().list(new java.io.FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".jpg");
			}
		})[0];
		// The .jpg's base name is the key that is compared to the row's createTime, so the picture
		// and the backup row share one time stamp.
		final String key = jpg.replace(".jpg", "");
		// and the world is backed up under the typed name
		final MapBackupDao dao = new MapBackupDao(host.activity);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The wait also requires isHandSaving to be false, so the row is read only after
				// the save has finished.
				return dao.listAllHandMapByFold(folder).size() == 1 && !saveMap.isHandSaving;
			}
		});
		List<MapBackup> rows = dao.listAllHandMapByFold(folder);
		assertEquals("before the fire", rows.get(0).name);
		assertEquals(key, String.valueOf(rows.get(0).createTime));
	}
}
