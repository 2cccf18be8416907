/*
 * Drives the screen panel's screenshot, quick-icon, watermark and recording controls, reading
 * private fields of ScreenShortView and FloatMainView by reflection. getRecordState returns 0 when
 * idle, 1 after the record icon is tapped while the capture request is pending, and 2 while
 * recording. Tests advance Robolectric's main looper clock to pass the countdown and the minimum
 * recording time. recordingState, mScreenRecorder and hideMcboxIcon are static, so reset clears
 * them after each test to keep one test's recorder out of the next.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorder;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorderImpl;

/** Screen panel (float_right_screen): screenshot, quick icon, watermark, recording state machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class ScreenShortViewTest {
	private LauncherActivity activity;
	private View panel;
	private ScreenShortView screen;

	@Before
	public void openPanel() throws Exception {
		FloatPanelHost host = new FloatPanelHost("screen-world", R.id.rb_screen_short);
		activity = host.activity;
		panel = host.frame.findViewById(R.id.right_screen);
		// Read with a null owner, so mScreenShortView must be a static field of FloatMainView;
		// reading an instance field this way throws.
		screen = (ScreenShortView) field(FloatMainView.class, null, "mScreenShortView");
	}

	@After
	public void reset() {
		ScreenShortView.recordingState = 0;
		ScreenShortView.mScreenRecorder = null;
		ScreenShortView.hideMcboxIcon = false;
	}

	/**
	 * getDeclaredField finds only fields declared on type itself, not inherited ones. Pass a null
	 * owner for a static field.
	 */
	private static Object field(Class<?> type, Object owner, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private Object screenField(String name) throws Exception {
		return field(ScreenShortView.class, screen, name);
	}

	/**
	 * A down at (5,5) and an up at (6,6) 50 ms later give a short tap with almost no movement,
	 * which the popup's content view turns into a record-state change.
	 */
	private void tapRecordIcon() throws Exception {
		View icon = ((PopupWindow) screenField("mRecordWindow")).getContentView();
		long t = SystemClock.uptimeMillis();
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 6, 6, 0));
	}

	/** Starts a recording from the record icon and answers the capture request as the system would. */
	private void startRecording(int resultCode) throws Exception {
		((ToggleButton) panel.findViewById(R.id.fast_screenrecord_tb)).setChecked(true);
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		tapRecordIcon();
		assertEquals(1, screen.getRecordState());
		// The tap starts an activity for result with REQUEST_CODE_CAPTURE. receiveResult answers
		// it with an empty Intent on RESULT_OK and null data otherwise.
		ShadowActivity.IntentForResult capture = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ScreenRecorderImpl.REQUEST_CODE_CAPTURE, capture.requestCode);
		Shadows.shadowOf(activity).receiveResult(capture.intent, resultCode,
				resultCode == Activity.RESULT_OK ? new Intent() : null);
	}

	@Test
	public void screenshotQuickIconAndWatermarkSwitch() throws Exception {
		((ToggleButton) panel.findViewById(R.id.hide_box_tb)).setChecked(true);
		assertTrue(ScreenShortView.hideMcboxIcon);
		panel.findViewById(R.id.screenshot).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.img));
		dialog.dismiss();

		((ToggleButton) panel.findViewById(R.id.fast_screenshort_tb)).setChecked(true);
		ShadowLooper.idleMainLooper();
		PopupWindow quick = (PopupWindow) screenField("mButtonView");
		assertTrue(quick.isShowing());
		((View) screenField("mLogoView")).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		((ToggleButton) panel.findViewById(R.id.fast_screenshort_tb)).setChecked(false);
		ShadowLooper.idleMainLooper();
		assertFalse(quick.isShowing());
	}

	/**
	 * Progress 10 on the clarity bar selects low definition, in both the label and the recorder's
	 * quality field. After capture is granted, looper time runs 0.1 s to show "3", 1.1 s to show
	 * "2", and 3.1 s for the countdown window to go. By 3.7 s the state is 2 and recording.
	 */
	@Test
	public void recordCountsDownRecordsAndStopsAfterTenSeconds() throws Exception {
		SeekBar clarity = (SeekBar) panel.findViewById(R.id.seekBar_clarity);
		clarity.setProgress(10);
		Shadows.shadowOf(clarity).getOnSeekBarChangeListener().onStopTrackingTouch(clarity);
		assertEquals(String.format(activity.getString(R.string.mcfloat_clarity_choice),
				activity.getString(R.string.video_quality_low_definition)),
				((TextView) panel.findViewById(R.id.tv_choice_value)).getText().toString());

		startRecording(Activity.RESULT_OK);
		assertEquals(ScreenRecorder.QUALITY_LOW, field(ScreenRecorderImpl.class, ScreenShortView.mScreenRecorder, "quality"));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals("3", ((TextView) screenField("tvDigital")).getText().toString());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("2", ((TextView) screenField("tvDigital")).getText().toString());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(screenField("digitalWindow"));
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals(2, screen.getRecordState());
		assertTrue(((ScreenRecorderImpl) ScreenShortView.mScreenRecorder).isRecording());

		// A stop within 10 s of the start is ignored.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		tapRecordIcon();
		assertEquals(2, screen.getRecordState());
		// The first stop tap came 5 s into recording and was ignored. This second tap comes 11 s
		// in and is accepted, and stopping finishes off the looper, so the state is polled in real
		// time for up to 10 s.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		tapRecordIcon();
		long end = System.currentTimeMillis() + 10000;
		while (screen.getRecordState() != 0 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(0, screen.getRecordState());
		assertFalse(((ScreenRecorderImpl) ScreenShortView.mScreenRecorder).isRecording());
	}

	/**
	 * A refused capture returns the state to 0 with the no-permission toast. The recorder left in
	 * mScreenRecorder is then started directly, and an empty file with its name is created in
	 * outputDirectory. showRecordingView then opens a save dialog whose name field is that file
	 * name without ".mp4".
	 */
	@Test
	public void refusedCaptureGoesBackToIdleAndSaveDialogNamesTheFile() throws Exception {
		startRecording(Activity.RESULT_CANCELED);
		assertEquals(0, screen.getRecordState());
		assertEquals(activity.getString(R.string.mcfloat_no_screenrecord_permission),
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		ScreenRecorderImpl recorder = (ScreenRecorderImpl) ScreenShortView.mScreenRecorder;
		recorder.startRecording(Activity.RESULT_OK, new Intent());
		File video = new File(ScreenRecorder.outputDirectory, recorder.getFileName());
		video.getParentFile().mkdirs();
		video.createNewFile();
		recorder.showRecordingView();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(recorder.getFileName().replace(".mp4", ""),
				((EditText) dialog.findViewById(R.id.edt_content)).getText().toString());
	}
}
