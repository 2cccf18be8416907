/*
 * Checks CustomPopupWindowUtil as a drop-down menu: two items are added, the menu is shown under a
 * button in a MainActivity, and a tap on the second row is simulated. The test expects the
 * listener to get the tapped Item, whose id is collected, and the menu to close after the tap.
 */
package dev.imaster.mcpe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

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

/** The drop-down menu of CustomPopupWindowUtil under a button of a screen of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class PopupMenuTest {

	@Test
	public void popupMenuReportsTheChosenItem() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		// A bare FrameLayout replaces the activity's content so the anchor button belongs to the
		// activity's window when the menu is shown.
		activity.setContentView(root);
		Button anchor = new Button(activity);
		root.addView(anchor, new FrameLayout.LayoutParams(300, 60));
		CustomPopupWindowUtil menu = new CustomPopupWindowUtil(activity);
		menu.addItem(new Item(1, "Rename"));
		menu.addItem(new Item(2, "Delete"));
		final List<Integer> chosen = new ArrayList<Integer>();
		// Collects the id of each item the menu reports, in click order.
		menu.setOnItemClickListener(new PopupWindowUtil.OnItemClickListener() {
			@Override
			public void onItemClick(Item item, int position) {
				chosen.add(item.getId());
			}
		});
		menu.show(anchor);
		assertTrue(menu.isShowing());
		// The popup's content is reached through the mPopupWindow field and its list through the
		// listview id.
		ListView list = (ListView) menu.mPopupWindow.getContentView().findViewById(R.id.listview);
		// Rows follow the order of addItem, so position 1 is the "Delete" item.
		assertEquals("Delete", ((android.widget.TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		// Clicks position 1 with a null view and row id 1; the listener should receive the Delete
		// item, id 2, and the menu should dismiss itself.
		list.performItemClick(null, 1, 1);
		assertEquals(Arrays.asList(2), chosen);
		assertFalse(menu.isShowing());
	}
}
