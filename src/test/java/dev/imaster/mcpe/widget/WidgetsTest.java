/*
 * Tests the app's custom widgets inside a MainActivity. Each test adds a widget to a FrameLayout
 * set as the content view. It then drives the widget by click, by a synthetic drag, by calling
 * scroll callbacks directly or by drawing it to a bitmap, and checks the listener calls and state
 * that result. layout forces an exact size so list widgets create their child rows before the test
 * reads them, and drag feeds a full down, move, up touch sequence. Attribute values are supplied
 * through Robolectric's attribute set builder instead of XML.
 */
package dev.imaster.mcpe.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.MainActivity;
import dev.imaster.mcpe.util.McCallback;

/** The widgets in a screen of the app: drop-down list, pull-to-refresh lists, tab bar, seek bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class WidgetsTest {
	private MainActivity activity;
	private FrameLayout root;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		root = new FrameLayout(activity);
		activity.setContentView(root);
	}

	/**
	 * Exact measure specs fix the view's size; without a layout pass a RecyclerView has no
	 * children and getChildAt would return null.
	 */
	private static void layout(View view, int w, int h) {
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
	}

	/**
	 * Sends a down at fromY, five moves spaced evenly to toY 10 ms apart, then an up at 60 ms, all
	 * at x 10; from 10 to 600 the moves land at 128, 246, 364, 482 and 600.
	 */
	private static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void dropDownListPicksAChoice() {
		// The colour used to paint the selected row, read by the widget from its attributes.
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.dropdownItemSelectedColor, "#FF00FF00").build();
		DropDownTextView dropDown = new DropDownTextView(activity, attrs, 0);
		root.addView(dropDown);
		// The second argument preselects the entry with id 9, so the Skins row is drawn with the
		// selected colour.
		dropDown.setDatas(Arrays.asList(new VideoType(7, "Maps"), new VideoType(9, "Skins")), 9);
		final List<Object> picked = new ArrayList<Object>();
		dropDown.setSelectedListener(new OnItemSelectedListener() {
			@Override
			public <T> void selected(View view, T t, int pos) {
				picked.add(t);
			}
		});
		// A click opens the popup and marks the widget selected until a choice is made.
		dropDown.performClick();
		assertTrue(dropDown.isSelected());
		assertTrue(dropDown.popupWindow.isShowing());
		RecyclerView list = (RecyclerView) dropDown.popupWindow.getContentView();
		layout(list, 400, 400);
		TextView skins = (TextView) list.getChildAt(1);
		assertEquals("Skins", skins.getText().toString());
		assertEquals(0xFF00FF00, ((android.graphics.drawable.ColorDrawable) skins.getBackground()).getColor());
		// Picking row 0 hands its VideoType to the listener, stores its id 7 in selected, closes
		// the popup and clears the selected state.
		list.getChildAt(0).performClick();
		assertEquals("Maps", ((VideoType) picked.get(0)).getName());
		assertEquals(7, dropDown.selected);
		assertFalse(dropDown.popupWindow.isShowing());
		assertFalse(dropDown.isSelected());
	}

	@Test
	public void dropDownMenuOfAnImageMovesTheHighlight() {
		DropDownImageView menu = new DropDownImageView(activity);
		root.addView(menu);
		// Plain strings with index 0 preselected; here the listener's position, not the item, is
		// collected.
		menu.setDatas(Arrays.asList("Newest", "Most liked"), 0);
		final List<Integer> picked = new ArrayList<Integer>();
		menu.setSelectedListener(new OnItemSelectedListener() {
			@Override
			public <T> void selected(View view, T t, int pos) {
				picked.add(pos);
			}
		});
		menu.performClick();
		assertTrue(menu.popupWindow.isShowing());
		RecyclerView list = (RecyclerView) menu.popupWindow.getContentView();
		layout(list, 400, 400);
		list.getChildAt(1).performClick();
		assertEquals(Arrays.asList(1), picked);
		assertEquals(1, menu.currentSelectedIndex);
		assertFalse(menu.popupWindow.isShowing());
		assertFalse(menu.isSelected());
	}

	/**
	 * Builds n rows labelled "row 0" to "row n-1".
	 */
	private static List<String> rows(int n) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			rows.add("row " + i);
		}
		return rows;
	}

	@Test
	public void pullAndLoadListRefreshesAndLoadsMore() {
		PullAndLoadListView list = new PullAndLoadListView(activity);
		root.addView(list);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows(50)));
		final List<String> calls = new ArrayList<String>();
		list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}
		});
		list.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
		layout(list, 400, 800);
		// A downward drag of 590 px from the top of the 800 px list starts a refresh.
		drag(list, 10, 600);
		assertTrue(list.isRefreshing());
		list.onRefreshComplete();
		assertFalse(list.isRefreshing());
		// scrolled by the user to the last row: one load until it completes
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// First visible 40 plus 12 visible reaches the total of 52, the end of the list; the
		// repeated call adds no load while one is pending, and after onLoadMoreComplete the same
		// position loads again.
		list.onScroll(list, 40, 12, 52);
		list.onScroll(list, 40, 12, 52);
		list.onLoadMoreComplete();
		list.onScroll(list, 40, 12, 52);
		assertEquals(Arrays.asList("refresh", "more", "more"), calls);
	}

	@Test
	public void pullToRefreshWrapperRefreshesAndLoadsMore() {
		// The pulltorefresh package's PullToRefreshListView, a different class from the one in
		// this package, hence the full names.
		dev.imaster.mcpe.widget.pulltorefresh.PullToRefreshListView view = new dev.imaster.mcpe.widget.pulltorefresh.PullToRefreshListView(activity);
		root.addView(view);
		final List<String> calls = new ArrayList<String>();
		view.setOnRefreshListener(new dev.imaster.mcpe.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}
		});
		// The inner list carries the load-more listener, while the outer view carries the refresh
		// listener.
		dev.imaster.mcpe.widget.pulltorefresh.PullToRefreshListView.MyListView list = view.getrefreshableView();
		list.setOnLoadMoreListener(new dev.imaster.mcpe.widget.pulltorefresh.PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows(3)));
		layout(view, 400, 800);
		drag(view, 10, 700);
		assertTrue(view.isRefreshing());
		view.onRefreshComplete();
		// 10 plus 10 reaches the total of 20; the test expects the load to be reported once the
		// scroll state goes idle at the end.
		list.onScroll(list, 10, 10, 20);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(Arrays.asList("refresh", "more"), calls);
	}

	@Test
	public void tabBarSwitchesTabs() {
		MyHorizontalScrollView tabs = new MyHorizontalScrollView(activity);
		root.addView(tabs);
		final List<Object> chosen = new ArrayList<Object>();
		// Three tabs with their titles; the callback receives the chosen tab.
		tabs.init(activity, 3, new String[]{"Maps", "Skins", "Mods"}, null, new McCallback() {
			@Override
			public void execute(Object... objs) {
				chosen.add(objs[0]);
			}
		});
		RadioGroup group = (RadioGroup) tabs.findViewById(R.id.rg_nav_content);
		assertEquals(3, group.getChildCount());
		assertEquals("Skins", ((TextView) group.getChildAt(1)).getText().toString());
		// Selecting tab 2 passes the string "2" to the callback and checks the radio button whose
		// id is 2, so button ids match tab positions.
		tabs.setCurrentItem(2);
		assertEquals(Arrays.<Object>asList("2"), chosen);
		assertEquals(2, group.getCheckedRadioButtonId());
	}

	@Test
	public void seekBarReadsItsAttributesAndDraws() {
		// Progress equal to the maximum on a 300 px track, so the thumb starts at the far end.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.seekProgress, "40")
				.addAttribute(R.attr.seekProgressMax, "40")
				.addAttribute(R.attr.seekWidth, "300px")
				.addAttribute(R.attr.seekHeight, "10px")
				.build();
		MySeekBar seekBar = new MySeekBar(activity, attrs);
		final List<Integer> progress = new ArrayList<Integer>();
		seekBar.setSeekBarChangerListener(new MySeekBar.SeekBarChangeListener() {
			@Override
			public void onSeekBarChanged(int p) {
				progress.add(p);
			}
		});
		// The progress is reported while drawing, so the listener is called here without any
		// touch.
		seekBar.draw(new Canvas(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888)));
		// the thumb sits at the end of the track: the progress reads the maximum
		assertEquals(Integer.valueOf(40), progress.get(0));
		assertEquals(40, seekBar.getCurProgress());
	}

	@Test
	public void seekBarReadsAMiddleProgressBack() {
		// A middle value on a 96 px track checks that a progress between 0 and the maximum
		// survives the draw-time read-back, not only the end value.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.seekProgress, "10")
				.addAttribute(R.attr.seekProgressMax, "32")
				.addAttribute(R.attr.seekWidth, "96px")
				.addAttribute(R.attr.seekHeight, "10px")
				.build();
		MySeekBar seekBar = new MySeekBar(activity, attrs);
		seekBar.draw(new Canvas(Bitmap.createBitmap(96, 40, Bitmap.Config.ARGB_8888)));
		assertEquals(10, seekBar.getCurProgress());
	}

	@Test
	public void expandableTextExpandsAndResourceTileShowsItsTexts() {
		// Collapsed, the text is limited to 2 lines.
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.etvCollapseLines, "2").build();
		ExpandableTextView text = new ExpandableTextView(activity, attrs);
		text.setText("one\ntwo\nthree\nfour");
		root.addView(text);
		layout(text, 400, 200);
		assertEquals(2, text.getMaxLines());
		assertFalse(text.isExpanded());
		// Expanding is reported by isExpanded at once.
		text.setExpand(true);
		assertTrue(text.isExpanded());

		// The count is shown in parentheses, 12 giving "(12)".
		ResourceView tile = new ResourceView(activity);
		tile.setTitleText(R.string.home_page_btn_map);
		tile.setCountText(12);
		assertEquals(activity.getString(R.string.home_page_btn_map), ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("(12)", ((TextView) tile.findViewById(R.id.tv_count)).getText().toString());
	}

	@Test
	public void expandableTextShorterThanTheCollapsedLinesStaysVisible() {
		// One line of text against 3 collapsed lines, so the text is already shorter than its
		// collapsed height.
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.etvCollapseLines, "3").build();
		ExpandableTextView text = new ExpandableTextView(activity, attrs);
		text.setText("one");
		root.addView(text);
		layout(text, 400, 200);
		text.setExpand(true);
		Animation animation = text.getAnimation();
		// Asking for the transformation at 0 ms and then 1000 ms runs the animation to its end
		// without waiting on the clock; the height must end at the text layout's full height, not
		// 0.
		animation.getTransformation(0, new Transformation());
		animation.getTransformation(1000, new Transformation());
		assertTrue(text.getLayoutParams().height > 0);
		assertEquals(text.getLayout().getHeight(), text.getLayoutParams().height);
	}
}
