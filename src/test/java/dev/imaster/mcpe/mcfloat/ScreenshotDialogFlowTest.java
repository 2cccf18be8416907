/*
 * Checks that the teleport-point, Screen tab screenshot and manual backup dialogs show the picture
 * received from the game and save it where their panels read it back. NATIVE graphics mode gives
 * bitmaps real pixels, so saved JPEGs can be decoded and sampled by assertGamePicture. Each flow
 * waits with waitImg for the dialog's image and fills in a name where asked. It then confirms and
 * polls in real time, idling the main looper, until the file or DAO row appears.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.PlayerLocationDao;
import dev.imaster.mcpe.persistence.MapBackupDao;
import dev.imaster.mcpe.persistence.model.PlayerLocation;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;

/** Teleport point, Screen tab screenshot and manual backup through their dialogs (drawn in native graphics), with the game's picture coming back through LauncherActivity.screenshotCallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotDialogFlowTest {
	/**
	 * Waits up to 5 s of real time, idling the main looper every 50 ms, because the dialog opens
	 * before its img view gets a drawable.
	 */
	static void waitImg(Dialog d) throws Exception {
		ImageView img = (ImageView) d.findViewById(R.id.img);
		long end = System.currentTimeMillis() + 5000;
		while (img.getDrawable() == null && System.currentTimeMillis() < end) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
		assertNotNull(img.getDrawable());
	}

	/** The game stand-in's day picture: sky above, grass below (JPEG keeps the colours near). */
	static void assertGamePicture(Bitmap b) {
		// Samples a quarter across, at one sixth and five sixths of the height. For example, a
		// 400x300 bitmap is read at (100, 50) and (100, 250). Each checked channel must be within
		// 24 of its expected value, and a failure message shows the pixel in hex.
		int sky = b.getPixel(b.getWidth() / 4, b.getHeight() / 6);
		int grass = b.getPixel(b.getWidth() / 4, b.getHeight() * 5 / 6);
		assertTrue(Integer.toHexString(sky), Math.abs(Color.red(sky) - 0x78) < 24 && Math.abs(Color.blue(sky) - 0xFF) < 24);
		assertTrue(Integer.toHexString(grass), Math.abs(Color.green(grass) - 0x8C) < 24 && Math.abs(Color.blue(grass) - 0x32) < 24);
	}

	@Test
	public void teleportDialog() throws Exception {
		FloatPanelHost host = new FloatPanelHost("flow-go-world", R.id.rb_go);
		View panel = host.frame.findViewById(R.id.right_go);
		panel.findViewById(R.id.go_left_btn).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		waitImg(d);
		((EditText) d.findViewById(R.id.ed)).setText("Home");
		d.findViewById(R.id.confirm).performClick();
		// Waits a fixed 2 s rather than on a condition, after which exactly one location row must
		// exist. Its jpg is named by the row's creation time, and the first grid tile must show
		// the same picture.
		for (int i = 0; i < 40; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
		List<PlayerLocation> rows = new PlayerLocationDao(host.activity).listAll(DtContextHelper.getGameWorldDir());
		assertEquals(1, rows.size());
		File saved = new File(Constant.getScreenShortLocationPath(), rows.get(0).getCreatTime() + ".jpg");
		assertGamePicture(BitmapFactory.decodeFile(saved.getPath()));
		GridView grid = (GridView) panel.findViewById(R.id.gridview);
		ImageView tile = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.icon);
		assertGamePicture(((BitmapDrawable) tile.getDrawable()).getBitmap());
	}

	@Test
	public void screenTabScreenshot() throws Exception {
		FloatPanelHost host = new FloatPanelHost("flow-shot-world", R.id.rb_screen_short);
		host.frame.findViewById(R.id.right_screen).findViewById(R.id.screenshot).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Dialog d = ShadowDialog.getLatestDialog();
		waitImg(d);
		d.findViewById(R.id.confirm).performClick();
		// region 1 (LauncherConfig's default) keeps the shots in Pictures/mctools
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mctools");
		long end = System.currentTimeMillis() + 5000;
		// File.list() is null while the folder does not exist yet, so both null and empty keep the
		// loop waiting, for up to 5 s.
		while ((folder.list() == null || folder.list().length == 0) && System.currentTimeMillis() < end) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
		assertEquals(1, folder.list().length);
		assertGamePicture(BitmapFactory.decodeFile(folder.listFiles()[0].getPath()));
	}

	@Test
	public void backupDialog() throws Exception {
		FloatPanelHost host = new FloatPanelHost("flow-backup-world", R.id.rb_save_map);
		String folder = DtContextHelper.getGameWorldDir();
		// Only the world's db folder is created. The backup must still yield one hand row within
		// 20 s, whose createTime names the saved jpg.
		new File(ToolUtils.getGameMapPath(), folder + "/db").mkdirs();
		View panel = host.frame.findViewById(R.id.right_mapbackup);
		panel.findViewById(R.id.action_btn).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		waitImg(d);
		((EditText) d.findViewById(R.id.ed)).setText("b1");
		d.findViewById(R.id.confirm).performClick();
		final MapBackupDao dao = new MapBackupDao(host.activity);
		long end = System.currentTimeMillis() + 20000;
		while (dao.listAllHandMapByFold(folder).isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
		assertEquals(1, dao.listAllHandMapByFold(folder).size());
		long t = dao.listAllHandMapByFold(folder).get(0).createTime;
		assertTrue(new File(ToolUtils.getMapBackupPath(), folder + "/" + t + ".jpg").isFile());
	}
}
