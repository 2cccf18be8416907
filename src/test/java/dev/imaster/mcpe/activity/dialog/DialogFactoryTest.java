/*
 * Robolectric tests that open DialogFactory's dialogs over a fresh MainActivity, or over the
 * game's own activity for the in-game dialogs, and press their buttons. A shared McCallback
 * records the first argument of each answer into a list, so the order and values of the answers
 * show which button path ran. Shadows provide the store apps, the started intents, the toasts and
 * the latest dialog, and a dynamic proxy implements LauncherRuntime for the screenshot tests.
 */
package dev.imaster.mcpe.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.MainActivity;
import dev.imaster.mcpe.mcfloat.ScreenShortView;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorder;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorderImpl;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.pesdk.launcher.LauncherRuntime;

/** The dialogs of DialogFactory, opened from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class DialogFactoryTest {
	private MainActivity activity;
	/**
	 * Holds answers in the order they arrive; record adds the first argument of each callback, or
	 * null when the callback is called with no arguments.
	 */
	private final List<Object> answers = new ArrayList<Object>();
	private final McCallback record = new McCallback() {
		@Override
		public void execute(Object... objs) {
			answers.add(objs.length == 0 ? null : objs[0]);
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Returns the most recently created dialog, or null when no dialog has been shown in this
	 * test.
	 */
	private static Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Registers an activity named pkg + ".Main" that handles VIEW intents with the given scheme,
	 * so the package manager resolves store or browser links to it.
	 */
	private void installStore(String pkg, String scheme) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		ComponentName store = new ComponentName(pkg, pkg + ".Main");
		Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
		Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
	}

	@Test
	public void resourceGateAnswersAndAsksForAnUpgrade() {
		// These four gate calls leave only three "10" answers, so one of them does not reach the
		// callback at this point.
		DialogFactory.ShowChoiceDialog(activity, true, 1, record);
		DialogFactory.ShowChoiceDialog(activity, true, null, 3, false, record);
		DialogFactory.ShowChoiceDialog(activity, true, null, 9, false, record);
		DialogFactory.ShowChoiceDialog4float(activity, true, null, record);
		assertEquals(Arrays.<Object>asList("10", "10", "10"), answers);

		// a resource for a newer app: no answer, the upgrade dialog instead
		DialogFactory.ShowChoiceDialog_v2(activity, true, null, Arrays.asList("9.0.0", "2.0"), 1, record);
		assertEquals(3, answers.size());
		assertEquals(activity.getString(R.string.upgrad_app_desc), text(latest(), R.id.tip_txt));
		// the app's own version passes the gate
		DialogFactory.ShowChoiceDialog_v2(activity, true, null, Arrays.asList("1.1.28"), 2, record);
		assertEquals("10", answers.get(3));
		// the club-privilege gate never blocks
		assertFalse(DialogFactory.showPrivilegeDlgByClubStatus(activity, "autoattack", 0));
	}

	/**
	 * Builds a server-version entry with only its attribute name set, which is enough for the
	 * version gate below.
	 */
	private static dev.imaster.mcpe.entity.McServerVersion version(String name) {
		dev.imaster.mcpe.entity.McServerVersion v = new dev.imaster.mcpe.entity.McServerVersion();
		v.setAttributeName(name);
		return v;
	}

	@Test
	public void gameVersionGateTellsTheVersionNeeded() {
		// the installed game (1.13.0) is new enough for a 1.2 resource: no dialog
		DialogFactory.showTextureNotSupportDialog(activity, Arrays.asList(version("1.2.0"), version("1.4.0")));
		// A null here also shows that building MainActivity opened no dialog of its own.
		assertNull(latest());
		// Both listed versions are above the installed 1.13.0; the message quotes 1.14.0 and the
		// tip view is hidden.
		DialogFactory.showTextureNotSupportDialog(activity, Arrays.asList(version("1.16.0"), version("1.14.0")));
		assertEquals(activity.getString(R.string.unmatching_version, "1.14.0"), text(latest(), R.id.tip_txt));
		assertEquals(View.GONE, latest().findViewById(R.id.tip).getVisibility());
	}

	@Test
	public void launcherTipIsNotShownAgainOnceTicked() {
		// Confirming without ticking the box only closes the dialog, so the next call shows it
		// again. After ticking and confirming, PrefUtil.getTipDialog is true, and the third call
		// creates no new dialog, which leaves the old one as the latest.
		DialogFactory.ShowLauncherTipDialog(activity);
		Dialog dialog = latest();
		assertEquals(activity.getString(R.string.launcher_tip), text(dialog, R.id.tip_txt));
		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(dialog.isShowing());
		DialogFactory.ShowLauncherTipDialog(activity);
		dialog = latest();
		assertTrue(dialog.isShowing());
		((CheckBox) dialog.findViewById(R.id.tip)).setChecked(true);
		dialog.findViewById(R.id.confirm).performClick();
		assertTrue(PrefUtil.getTipDialog(activity));
		DialogFactory.ShowLauncherTipDialog(activity);
		assertEquals(dialog, latest());
	}

	@Test
	public void confirmDialogsAnswerYesAndNo() {
		DialogFactory.ShowConfirmTipDialog(activity, "Delete backup?", record);
		Dialog dialog = latest();
		assertEquals("Delete backup?", text(dialog, R.id.tip_txt));
		dialog.findViewById(R.id.cancel).performClick();
		DialogFactory.ShowConfirmTipDialog(activity, "Delete backup?", record);
		latest().findViewById(R.id.confirm).performClick();
		DialogFactory.ShowRecoverMapTipDialog(activity, "castle", record);
		assertEquals(activity.getString(R.string.mcfloat_recover_tip, "castle"), text(latest(), R.id.tip_txt));
		latest().findViewById(R.id.confirm).performClick();
		// Cancel answered "20", confirm answered "10", and the recover confirm called back with no
		// argument, which is recorded as null.
		assertEquals(Arrays.<Object>asList("20", "10", null), answers);
		assertFalse(latest().isShowing());
	}

	@Test
	public void deletingTheResourcePacksBacksThemUp() {
		// the game's resource packs, where the app keeps their path
		File packs = new File(dev.imaster.mcpe.Constant.GAME_TEXTURE_PATH);
		// Creates the folder so the dialog has something to delete and back up.
		packs.mkdirs();
		DialogFactory.ShowDelResTipDialog(activity, record);
		latest().findViewById(R.id.del_pack_cancel).performClick();
		assertFalse(latest().isShowing());
		assertTrue(packs.isDirectory());
		DialogFactory.ShowDelResTipDialog(activity, record);
		// Confirm removes the folder and leaves a sibling whose name contains
		// resource_packs_bakMcpMaster; cancel answered "20" and confirm answered "1".
		latest().findViewById(R.id.confirm).performClick();
		assertFalse(packs.exists());
		String[] backups = packs.getParentFile().list();
		assertTrue(Arrays.toString(backups), Arrays.toString(backups).contains("resource_packs_bakMcpMaster"));
		assertEquals(Arrays.<Object>asList("20", "1"), answers);
	}

	@Test
	public void ratingOpensTheStoreAndRecordsTheAnswer() {
		// A store registered for market links lets the intent from the praise button resolve.
		installStore("com.android.vending", "market");
		DialogFactory.ShowPraiseTipDialog(activity);
		latest().findViewById(R.id.praise_btn).performClick();
		assertFalse(latest().isShowing());
		Intent market = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
		// The intent is pinned to the store's package, and praise_done is saved as true in the
		// prefs that PrefUtil.getPrefs(0) returns.
		assertEquals("com.android.vending", market.getPackage());
		assertTrue(PrefUtil.getPrefs(0).getBoolean("praise_done", false));

		DialogFactory.ShowPraiseTipDialog(activity);
		// Later starts nothing and stores a positive praise_tip_time.
		latest().findViewById(R.id.later_btn).performClick();
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		assertTrue(PrefUtil.getPrefs(0).getLong("praise_tip_time", 0) > 0);
	}

	@Test
	public void forcedUpgradeEndsTheActivity() {
		// With no store app installed, confirm still finishes the activity, and the toast adds the
		// store name Google Play to the not-found text.
		DialogFactory.ShowUpgradeAppDialog(activity);
		latest().findViewById(R.id.confirm).performClick();
		assertTrue(activity.isFinishing());
		// no store on the device: the toast names the channel's store
		assertEquals(activity.getString(R.string.market_notfound_toast) + "Google Play", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameStorePageOnTheSamsungChannel() {
		android.content.pm.PackageInfo store = new android.content.pm.PackageInfo();
		store.packageName = "com.sec.android.app.samsungapps";
		// Installs a store package and sets the channel name so the game's page opens through that
		// store's own link; the finally block clears the channel so later tests see none.
		Shadows.shadowOf(activity.getPackageManager()).installPackage(store);
		PrefUtil.setChannelName(activity, "samsung");
		try {
			DialogFactory.ShowMarketMineCraft(activity);
		} finally {
			PrefUtil.setChannelName(activity, null);
		}
		Intent galaxyStore = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("samsungapps://ProductDetail/com.mojang.minecraftpe", galaxyStore.getDataString());
	}

	@Test
	public void gameStorePageFallsBackToTheBrowser() {
		// checkActivities(true) makes startActivity throw for intents that nothing resolves, so
		// with only a browser for https the market link fails and the https store page opens
		// instead.
		Shadows.shadowOf(activity.getApplication()).checkActivities(true);
		installStore("org.browser", "https");
		DialogFactory.ShowMarketMineCraft(activity);
		Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe", browser.getDataString());
	}

	@Test
	public void shareSendsTheTextThroughAChooser() {
		// Only the text before the first # survives, and it is followed by CRLF and the URL; the
		// chooser title names the resource, Castle.
		DialogFactory.ShowShareDialog(activity, "Great map#pe#build", "subject", "http://host/map/1", "Castle", "MAP");
		Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.share_dialog_title_for_resource, "Castle"), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Great map\r\nhttp://host/map/1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void nameEntryRefusesEmptyAndIllegalNames() {
		// An empty name and a name with a slash are refused with a toast, while the dialog stays
		// open and nothing is answered; a legal name is answered and closes the dialog.
		DialogFactory.ShowEditTextDialog(activity, "", record);
		Dialog dialog = latest();
		EditText ed = (EditText) dialog.findViewById(R.id.ed);
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals(activity.getString(R.string.screenshot_set_name_null_tips), ShadowToast.getTextOfLatestToast());
		ed.setText("a/b");
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals(activity.getString(R.string.local_resources_rename_illegal_characller), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertTrue(answers.isEmpty());
		ed.setText("My world");
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals(Arrays.<Object>asList("My world"), answers);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void privacyConfirmStoresTheConsent() {
		DialogFactory.showMasterPolicyDialog(activity, record);
		Dialog dialog = latest();
		// The stored consent is false before confirming; confirm saves it and answers with the
		// Integer 1.
		assertTrue(text(dialog, R.id.tip_txt).startsWith("Privacy Policy"));
		assertFalse(PrefUtil.getIsConfirmPrivacy());
		dialog.findViewById(R.id.btn_confirm).performClick();
		assertTrue(PrefUtil.getIsConfirmPrivacy());
		assertEquals(Arrays.<Object>asList(1), answers);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void restartStartsTheLauncherAgain() {
		DialogFactory.restartMaster(activity);
		Dialog dialog = latest();
		assertEquals(activity.getString(R.string.restart_game), text(dialog, R.id.tv_content));
		// The yes button starts MainActivity again in a new task.
		dialog.findViewById(R.id.btn_yes).performClick();
		Intent restart = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void screenRecordIsRenamedOrDeletedInGame() throws Exception {
		// The recorder dialogs run on the game's own activity; the static
		// ScreenShortView.mScreenRecorder is set for them and cleared in finally, so later tests
		// start without it.
		com.mojang.minecraftpe.MainActivity game = Robolectric.buildActivity(com.mojang.minecraftpe.MainActivity.class).setup().get();
		ScreenRecorderImpl recorder = new ScreenRecorderImpl(game);
		ScreenShortView.mScreenRecorder = recorder;
		try {
			recorder.startRecording(android.app.Activity.RESULT_OK, new Intent());
			File video = new File(ScreenRecorder.outputDirectory, recorder.getFileName());
			video.getParentFile().mkdirs();
			// An empty file is created under the recorder's file name, so there is a video to
			// rename and to delete.
			video.createNewFile();
			DialogFactory.ShowScreenRecordDialog(game, recorder);
			Dialog dialog = latest();
			((EditText) dialog.findViewById(R.id.edt_content)).setText("");
			dialog.findViewById(R.id.confirm).performClick();
			assertTrue(dialog.isShowing());
			((EditText) dialog.findViewById(R.id.edt_content)).setText("castle tour");
			dialog.findViewById(R.id.confirm).performClick();
			File renamed = new File(ScreenRecorder.outputDirectory, "castle tour.mp4");
			assertTrue(renamed.exists());
			assertFalse(video.exists());
			assertEquals(game.getString(R.string.game_screenrecord_saved), ShadowToast.getTextOfLatestToast());
			assertFalse(dialog.isShowing());

			// cancel throws the recording away
			renamed.renameTo(video);
			DialogFactory.ShowScreenRecordDialog(game, recorder);
			latest().findViewById(R.id.cancle).performClick();
			assertFalse(video.exists());
			assertEquals(game.getString(R.string.game_screenrecord_deleted), ShadowToast.getTextOfLatestToast());
		} finally {
			ScreenShortView.mScreenRecorder = null;
		}
	}

	/**
	 * Counts files named mcpemaster-*.jpg one folder below Pictures; an entry that is not a folder
	 * lists as null and is skipped.
	 */
	private static int savedShots(File pictures) {
		int n = 0;
		File[] folders = pictures.listFiles();
		for (int i = 0; folders != null && i < folders.length; i++) {
			String[] names = folders[i].list();
			for (int j = 0; names != null && j < names.length; j++) {
				n += names[j].startsWith("mcpemaster-") && names[j].endsWith(".jpg") ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void inGameScreenshotIsSavedOnConfirm() throws Exception {
		com.mojang.minecraftpe.MainActivity game = Robolectric.buildActivity(com.mojang.minecraftpe.MainActivity.class).setup().get();
		// a preview dialog kept from an earlier game
		DialogFactory.showScreenShortDialog = null;
		// the game's side of the capture: the request only records, the GUI is shown
		final List<String> calls = new ArrayList<String>();
		// The proxy logs each called method name; boolean methods answer false and every other
		// method answers null.
		LauncherRuntime runtime = (LauncherRuntime) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{LauncherRuntime.class}, new java.lang.reflect.InvocationHandler() {
					@Override
					public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
						calls.add(method.getName());
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		// With no bitmap, the call first asks the runtime for a capture through
		// takeScreenShotWithWM; the second call, with a 64 by 36 bitmap, fills the preview and
		// hides its loading text.
		DialogFactory.ShowScreenShort(game, runtime, null, "mcpemaster");
		assertEquals("takeScreenShotWithWM", calls.get(0));
		android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888);
		shot.eraseColor(0xFF3366CC);
		DialogFactory.ShowScreenShort(game, runtime, shot, null);
		Dialog dialog = latest();
		assertEquals(android.view.View.GONE, dialog.findViewById(R.id.loading_txt).getVisibility());
		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(dialog.isShowing());
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Waits up to five seconds in real time for both the saved file and the toast, idling the
		// looper between checks.
		long end = System.currentTimeMillis() + 5000;
		while ((savedShots(pictures) == 0 || ShadowToast.getTextOfLatestToast() == null) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
		}
		assertEquals(1, savedShots(pictures));
		// Saving the screenshot also calls removeReferenceImage on the runtime.
		assertTrue(calls.contains("removeReferenceImage"));
		assertEquals(game.getString(R.string.mcfloat_screenshot_toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inGameScreenshotOpensOnTheCurrentGameScreen() {
		LauncherRuntime runtime = (LauncherRuntime) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{LauncherRuntime.class}, new java.lang.reflect.InvocationHandler() {
					@Override
					public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		org.robolectric.android.controller.ActivityController<com.mojang.minecraftpe.MainActivity> first =
				Robolectric.buildActivity(com.mojang.minecraftpe.MainActivity.class).setup();
		// Opens and cancels a first preview on one game activity, and that activity is then torn
		// down.
		DialogFactory.ShowScreenShort(first.get(), runtime, null, "mcpemaster");
		latest().findViewById(R.id.cancle).performClick();
		// the player leaves the game and starts it again
		first.pause().stop().destroy();
		com.mojang.minecraftpe.MainActivity game = Robolectric.buildActivity(com.mojang.minecraftpe.MainActivity.class).setup().get();
		DialogFactory.ShowScreenShort(game, runtime, null, "mcpemaster");
		Dialog dialog = latest();
		assertTrue(dialog.isShowing());
		// a dialog of the finished screen has no window to show in
		assertEquals(game, ((android.content.ContextWrapper) dialog.getContext()).getBaseContext());
	}
}
