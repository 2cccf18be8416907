/*
 * Checks that DetailsScrollView shrinks the R.id.top header while its content is dragged up, and
 * restores the header on overscroll at the top. The page is vertical: a 200 px header sits above
 * the scroll view, which holds a 3000 px text so there is room to scroll.
 */
package dev.imaster.mcpe.comment;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.MainActivity;

/** A details page whose header (R.id.top) folds away while the text is dragged up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class DetailsScrollViewTest {

	@Test
	public void headerCollapsesOnDragUpAndComesBackAtTheTop() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout top = new RelativeLayout(activity);
		top.setId(R.id.top);
		page.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		DetailsScrollView details = new DetailsScrollView(activity);
		TextView text = new TextView(activity);
		text.setHeight(3000);
		details.addView(text);
		page.addView(details, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		activity.setContentView(page);
		// setTopHeight(200) gives the view the full header height that it later restores.
		details.setTopHeight(200);
		ShadowLooper.idleMainLooper();

		long t = SystemClock.uptimeMillis();
		// A drag from y 300 to y 250 moves 50 px upward. After 500 ms of looper time, the header
		// height has reached 0.
		details.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
		details.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 250, 0));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(0, top.getLayoutParams().height);

		details.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_DOWN, 50, 100, 0));
		// onOverScrolled with clampedY true reports the view held at its top edge, which brings
		// the header back to its full 200 px.
		details.onOverScrolled(0, 0, false, true);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(200, top.getLayoutParams().height);
	}
}
