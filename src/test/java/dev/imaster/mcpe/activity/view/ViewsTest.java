/*
 * Exercises the app's custom views and small UI helpers inside a live MainActivity under
 * Robolectric. Each test builds a fresh activity and replaces its content with an empty
 * FrameLayout. The view under test is added to that layout or used on its own, and is sized with
 * the layout helper before it is drawn or clicked. Assertions go only through what the views
 * expose: typefaces, listener calls, adapter counts, drawn text, file bytes, visibility and config
 * defaults.
 */
package dev.imaster.mcpe.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dev.imaster.base.manager.FirebaseRemoteConfigManager;
import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.MainActivity;
import dev.imaster.mcpe.activity.base.BaseProgressBar;
import dev.imaster.mcpe.activity.dialog.LoadingDialog;
import dev.imaster.mcpe.screenshots.ScreenshotHelper;
import dev.imaster.mcpe.util.NoticeUtils;

/** The app's own views and small UI helpers, in a screen of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class ViewsTest {
	private MainActivity activity;
	private FrameLayout root;

	@Before
	public void setUp() {
		// setup() drives create, start and resume, so the activity can host views and dialogs. A
		// new activity is built before every test, so no view state crosses tests.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The empty FrameLayout replaces MainActivity's own layout, giving each test a bare parent
		// with no other views in it.
		root = new FrameLayout(activity);
		activity.setContentView(root);
	}

	/**
	 * Views built in a test get no layout pass from a real window, so this measures with EXACTLY
	 * specs and lays the view out at the origin. Without it, width and height stay 0 and drawing
	 * or item placement has no area to use. Example: layout(bar, 300, 30) gives a 300 by 30 view.
	 */
	private static void layout(View view, int w, int h) {
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
	}

	@Test
	public void textViewsUseTheGameFont() {
		// All three custom TextView subclasses are checked. Each must carry a loaded typeface that
		// is not Typeface.DEFAULT.
		TextView[] views = {new CustomTextView(activity), new CustomTextButton(activity), new CenterDrawableTextView(activity)};
		for (TextView view : views) {
			assertNotNull(view.getTypeface());
			assertNotEquals(Typeface.DEFAULT, view.getTypeface());
		}
	}

	@Test
	public void slideChooserMovesOnlyWhenAllowed() {
		SlideChooser chooser = new SlideChooser(activity);
		View slider = new View(activity);
		chooser.addView(slider, new FrameLayout.LayoutParams(100, 40));
		LinearLayout items = new LinearLayout(activity);
		items.addView(new TextView(activity), new LinearLayout.LayoutParams(200, 40));
		items.addView(new TextView(activity), new LinearLayout.LayoutParams(200, 40));
		chooser.addView(items);
		root.addView(chooser);
		// asked records the checked value passed on every click. allow is a one-element array so
		// the anonymous listener can read a value the test changes later.
		final List<Boolean> asked = new ArrayList<Boolean>();
		final boolean[] allow = {false};
		chooser.setItemClickListener(new SlideChooser.SlideItemClickListener() {
			@Override
			public Boolean onChecked(View v, boolean checked) {
				asked.add(checked);
				return allow[0];
			}
		});
		// Trace: click 1 asks for true and is refused; click 2 asks for true again and is
		// accepted; click 3 asks for false.
		items.performClick();
		allow[0] = true;
		items.performClick();
		items.performClick();
		// a refused change leaves the state as it was, so the next click asks for the same one
		assertEquals(Arrays.asList(true, true, false), asked);
		// An accepted change starts an animation on the first child, the slider view.
		assertNotNull(slider.getAnimation());
	}

	@Test
	public void progressButtonShowsItsProgress() {
		AnimUploadProgressButton button = new AnimUploadProgressButton(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.rcpbNormalText, "Upload").build());
		layout(button, 300, 60);
		// The button is put in UPLOADING before its text and progress are set. Idling the main
		// looper for a second then lets any progress animation run before the draw.
		button.setState(AnimUploadProgressButton.UPLOADING);
		button.setProgressText(activity.getString(R.string.btn_uploading), 40);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		button.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
		assertEquals(AnimUploadProgressButton.UPLOADING, button.getState());
		// The 0.5 tolerance accepts a float progress that ends near 40 rather than exactly on it.
		assertEquals(40f, button.getProgress(), 0.5f);
	}

	@Test
	public void popupListShowsUnderItsAnchorAndReportsTheChoice() {
		Button anchor = new Button(activity);
		root.addView(anchor, new FrameLayout.LayoutParams(300, 60));
		layout(root, 600, 800);
		CustomPopupWindow popup = new CustomPopupWindow(activity, anchor);
		assertTrue(popup.isShowing());
		// The second changeData replaces the first list, so the adapter holds three rows, not
		// five.
		popup.changeData(Arrays.asList("Maps", "Skins"));
		popup.changeData(Arrays.asList("Maps", "Skins", "Mods"));
		final List<Integer> clicked = new ArrayList<Integer>();
		popup.setOnPopupWindowClickListener(new CustomPopupWindow.OnPopupWindowClickListener() {
			@Override
			public void onPopupWindowItemClick(int which) {
				clicked.add(which);
			}
		});
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
		assertEquals(3, list.getAdapter().getCount());
		// Clicking row 2 reports index 2 to the listener and also closes the popup.
		list.performItemClick(null, 2, 2);
		assertEquals(Arrays.asList(2), clicked);
		assertFalse(popup.isShowing());
	}

	@Test
	public void progressBarWritesItsPercentage() {
		BaseProgressBar bar = new BaseProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		bar.setMax(200);
		bar.setProgress(37);
		layout(bar, 300, 30);
		final List<String> texts = new ArrayList<String>();
		bar.draw(new Canvas(Bitmap.createBitmap(300, 30, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, android.graphics.Paint paint) {
				texts.add(text);
			}
		});
		// The overridden drawText captures only the text the bar writes. Example: 37 of 200 is
		// 18.5 percent, written as 18%, so the fraction is dropped rather than rounded.
		assertEquals(Arrays.asList("18%"), texts);
	}

	@Test
	public void loadingDialogAnimatesWhileShown() {
		LoadingDialog dialog = new LoadingDialog(activity);
		dialog.setLoadingHint("Loading maps");
		dialog.show();
		AnimationDrawable animation = (AnimationDrawable) ((ImageView) dialog.findViewById(R.id.iv_loading)).getDrawable();
		// The frame animation runs while the dialog is shown and stops on dismiss. The hint set
		// before show() appears in tv_loading.
		assertTrue(animation.isRunning());
		assertEquals("Loading maps", ((TextView) dialog.findViewById(R.id.tv_loading)).getText().toString());
		dialog.dismiss();
		assertFalse(animation.isRunning());
	}

	@Test
	public void screenshotOfAViewIsSavedAsPng() throws Exception {
		TextView view = new TextView(activity);
		view.setText("shot");
		root.addView(view, new FrameLayout.LayoutParams(120, 40));
		layout(root, 600, 800);
		File file = new File(activity.getCacheDir(), "shot.png");
		ScreenshotHelper.saveScreenshot(view, file.getAbsolutePath(), false);
		byte[] head = new byte[4];
		FileInputStream in = new FileInputStream(file);
		in.read(head);
		in.close();
		// A PNG file starts with a fixed signature whose bytes 1 to 3 spell PNG. Reading four
		// bytes and skipping the first is therefore enough to confirm the format.
		assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
	}

	@Test
	public void remoteConfigAnswersItsDefaults() {
		FirebaseRemoteConfigManager config = FirebaseRemoteConfigManager.getInstance();
		config.initialize();
		// Both upgrade keys default to true after initialize(). An unknown key gives its type's
		// empty value: false, an empty string or 0.
		assertTrue(config.getBoolean(FirebaseRemoteConfigManager.GP_UPGRADE_BT_ENABLE_KEY));
		assertTrue(config.getBoolean(FirebaseRemoteConfigManager.GP_UPGRADE_BT_ENABLE_V7_KEY));
		assertFalse(config.getBoolean("unknown"));
		assertEquals("", config.getString("unknown"));
		assertEquals(0L, config.getLong("unknown"));
	}

	@Test
	public void noticeBarShowsOnlyWithoutNetwork() {
		LinearLayout bar = new LinearLayout(activity);
		NoticeUtils.checkNetwork(activity, bar);
		// With Robolectric's default connected network the bar stays GONE. Clearing the active
		// network info makes the next check show it.
		assertEquals(View.GONE, bar.getVisibility());
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		NoticeUtils.checkNetwork(activity, bar);
		assertEquals(View.VISIBLE, bar.getVisibility());
	}
}
