package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mojang.minecraftpe.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorder;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorderImpl;
import dev.imaster.pesdk.launcher.LauncherManager;

/** Screen panel (float_right_screen): screenshot, watermark switch, recording state machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class ScreenShortViewTest {
	private MainActivity activity;
	private View panel;
	private ScreenShortView screen;

	@Before
	public void openPanel() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FloatContext.initContext(activity);
		panel = LayoutInflater.from(activity).inflate(R.layout.float_right_screen, null);
		screen = new ScreenShortView(activity, panel, LauncherManager.getInstance().getLauncherRuntime(), new FloatViewContext());
		screen.initScreenShort();
	}

	@After
	public void reset() {
		ScreenShortView.recordingState = 0;
		ScreenShortView.mScreenRecorder = null;
		ScreenShortView.hideMcboxIcon = false;
	}

	private static Object field(Object owner, String name) throws Exception {
		Field f = ScreenShortView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private void tapRecordIcon() throws Exception {
		View icon = ((PopupWindow) field(screen, "mRecordWindow")).getContentView();
		long t = SystemClock.uptimeMillis();
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 6, 6, 0));
	}

	@Test
	public void screenshotOpensThePreviewAndWatermarkSwitch() {
		((ToggleButton) panel.findViewById(R.id.hide_box_tb)).setChecked(true);
		assertTrue(ScreenShortView.hideMcboxIcon);
		panel.findViewById(R.id.screenshot).performClick();
		ShadowLooper.idleMainLooper(Duration.ofSeconds(1));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog.findViewById(R.id.img));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void recordStartsCountsDownRecordsAndSaves() throws Exception {
		SeekBar clarity = (SeekBar) panel.findViewById(R.id.seekBar_clarity);
		clarity.setProgress(10);
		Shadows.shadowOf(clarity).getOnSeekBarChangeListener().onStopTrackingTouch(clarity);
		assertEquals(String.format(activity.getString(R.string.mcfloat_clarity_choice),
				activity.getString(R.string.video_quality_low_definition)),
				((TextView) panel.findViewById(R.id.tv_choice_value)).getText().toString());

		((ToggleButton) panel.findViewById(R.id.fast_screenrecord_tb)).setChecked(true);
		ShadowLooper.idleMainLooper(Duration.ofSeconds(6));
		tapRecordIcon();
		assertEquals(1, screen.getRecordState());
		ShadowActivity.IntentForResult capture = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ScreenRecorderImpl.REQUEST_CODE_CAPTURE, capture.requestCode);
		assertEquals(ScreenRecorder.QUALITY_LOW, field(ScreenShortView.mScreenRecorder, "quality"));

		screen.startRecording(Activity.RESULT_OK, new Intent());
		ShadowLooper.idleMainLooper(Duration.ofMillis(100));
		assertEquals("3", ((TextView) field(screen, "tvDigital")).getText().toString());
		ShadowLooper.idleMainLooper(Duration.ofSeconds(1));
		assertEquals("2", ((TextView) field(screen, "tvDigital")).getText().toString());
		ShadowLooper.idleMainLooper(Duration.ofSeconds(2));
		assertNull(field(screen, "digitalWindow"));
		ShadowLooper.idleMainLooper(Duration.ofMillis(600));
		assertEquals(2, screen.getRecordState());
		assertTrue(((ScreenRecorderImpl) ScreenShortView.mScreenRecorder).isRecording());

		// A stop within 10 s is refused; later the recording is stopped and saved.
		ShadowLooper.idleMainLooper(Duration.ofSeconds(11));
		tapRecordIcon();
		long end = System.currentTimeMillis() + 10000;
		while (screen.getRecordState() != 0 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(0, screen.getRecordState());
		assertTrue(!((ScreenRecorderImpl) ScreenShortView.mScreenRecorder).isRecording());
	}

	@Test
	public void refusedCaptureGoesBackToIdleAndSaveDialogNamesTheFile() throws Exception {
		((ToggleButton) panel.findViewById(R.id.fast_screenrecord_tb)).setChecked(true);
		ShadowLooper.idleMainLooper(Duration.ofSeconds(6));
		tapRecordIcon();
		screen.startRecording(Activity.RESULT_CANCELED, null);
		assertEquals(0, screen.getRecordState());

		ScreenRecorderImpl recorder = (ScreenRecorderImpl) ScreenShortView.mScreenRecorder;
		recorder.startRecording(Activity.RESULT_OK, new Intent());
		assertNotNull(recorder.getFileName());
		File video = new File(ScreenRecorder.outputDirectory, recorder.getFileName());
		video.getParentFile().mkdirs();
		video.createNewFile();
		recorder.showRecordingView();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(recorder.getFileName().replace(".mp4", ""),
				((EditText) dialog.findViewById(R.id.edt_content)).getText().toString());
	}
}
