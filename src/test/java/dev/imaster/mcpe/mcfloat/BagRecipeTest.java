/*
 * Drives the Goods panel of the floating window through Float2Window, which holds the GameWorld,
 * the inflated frame and the panel. Items are put in the world's bag, the item tab is opened and
 * grid pages are fetched with goodsPage. Panel buttons then act on the game, whose changes are
 * read after world.tick. Long presses on items from different pages open the crafting, furnace or
 * brewing table, and removeBagItemComposedTable stands in for lifting the finger. tearDown closes
 * whichever window a test created.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.R;

/** My Bag (view, delete, edit one slot) and the recipe overlay of the Goods panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class BagRecipeTest {
	private Float2Window w;

	@After
	public void tearDown() {
		// w stays null if a test failed before building its window, so close runs only on a window
		// that exists.
		if (w != null) {
			w.close();
		}
	}

	@Test
	public void bagIsShownWhenTheItemsTabOpens() throws Exception {
		w = new Float2Window(0);
		assertBagShownOnOpenAndOnItsPage();
	}

	@Test
	public void remoteBagIsShownWhenTheItemsTabOpens() throws Exception {
		// The same checks run with the second constructor argument set to true, the remote bag.
		w = new Float2Window(0, true);
		assertBagShownOnOpenAndOnItsPage();
	}

	/**
	 * Checks that opening the tab lands on page 0 (My Bag) with its delete button shown and the
	 * add button hidden. It then checks that returning to page 0 from page 2 reads the bag from
	 * the game again, picking up the item added in between.
	 */
	private void assertBagShownOnOpenAndOnItsPage() {
		w.world.addItem(17, 3, 0, null, null);
		w.tab(R.id.rb_item);
		assertEquals(1, w.goodsPage(0).getAdapter().getCount()); // the pager is already on My Bag
		View goods = w.frame.findViewById(R.id.right_goods);
		assertTrue(goods.findViewById(R.id.del_bagitem_btn).isShown());
		assertFalse(goods.findViewById(R.id.goods_add_btn).isShown());
		// back on My Bag from another page, the bag is read from the game again
		w.world.addItem(280, 1, 0, null, null);
		w.goodsPage(2);
		assertEquals(2, w.goodsPage(0).getAdapter().getCount());
	}

	@Test
	public void editorStartsWithTheNameAndSavesACountOnlyChange() throws Exception {
		w = new Float2Window(0);
		w.world.addItem(17, 3, 0, null, null);
		w.tab(R.id.rb_item);
		// Selecting a bag cell and then sel_bagall_btn opens the editor, whose name field must
		// start with the item's name.
		Float2Window.cell(w.goodsPage(0), "Oak Wood").performClick();
		w.goodsClick(R.id.sel_bagall_btn);
		View goods = w.frame.findViewById(R.id.right_goods);
		assertEquals("Oak Wood", ((EditText) goods.findViewById(R.id.name_ed)).getText().toString());
		// The count seek bar is dragged to 10 with the name untouched; tick(1) lets the game apply
		// the save before the count is read.
		Float2Window.drag((SeekBar) goods.findViewById(R.id.seekbar_count), 10);
		w.goodsClick(R.id.save);
		w.world.tick(1);
		assertEquals(10, w.count(17, 0));
	}

	@Test
	public void viewDeleteAndEditBag() throws Exception {
		w = new Float2Window(0);
		w.world.addItem(276, 1, 0, null, null);
		w.world.addItem(17, 3, 0, null, null);
		w.tab(R.id.rb_item);
		// Moving to page 1 and back to page 0 makes the bag reload with both items.
		w.goodsPage(1);
		GridView bag = w.goodsPage(0);
		assertEquals(2, bag.getAdapter().getCount());

		Float2Window.cell(bag, "Oak Wood").performClick();
		// Delete removes the selected stack from the game on the next tick, and the open bag grid
		// shrinks to one entry.
		w.goodsClick(R.id.del_bagitem_btn);
		w.world.tick(1);
		assertEquals(0, w.count(17, 0));
		assertEquals(1, bag.getAdapter().getCount());

		Float2Window.cell(bag, "Diamond Sword").performClick();
		w.goodsClick(R.id.sel_bagall_btn);
		View goods = w.frame.findViewById(R.id.right_goods);
		// The editor layout is visible once sel_bagall_btn is pressed.
		assertEquals(View.VISIBLE, goods.findViewById(R.id.mybag_ly).getVisibility());
		((EditText) goods.findViewById(R.id.name_ed)).setText("Excalibur");
		w.goodsClick(R.id.color_btn);
		GridView colours = (GridView) goods.findViewById(R.id.color_gv);
		((LinearLayout) colours.getAdapter().getView(1, null, colours)).getChildAt(0).performClick(); // §c
		w.goodsClick(R.id.enchant_btn);
		ListView enchants = (ListView) goods.findViewById(R.id.enchant_listview);
		enchants.getAdapter().getView(9, null, enchants).findViewById(R.id.bg).performClick(); // sharpness
		// Saving applies the name, colour and enchantment together; after one tick the sword's
		// slot must hold the coloured name and the enchant pair {9, 1}.
		w.goodsClick(R.id.save);
		w.world.tick(1);
		GameWorld.Slot sword = w.slot(276);
		assertEquals("§cExcalibur", sword.name);
		assertArrayEquals(new int[] { 9, 1 }, sword.enchants);
	}

	@Test
	public void longPressShowsCraftingFurnaceAndBrewing() throws Exception {
		w = new Float2Window(0);
		w.tab(R.id.rb_item);
		View table = w.frame.findViewById(R.id.middle_item);
		GridView squares = (GridView) table.findViewById(R.id.item_gridview);

		// A long press on a page 4 item shows the crafting grid: nine squares holding "id:data"
		// strings, with square 1 expected as "264:0" and a result count of 1.
		Float2Window.cell(w.goodsPage(4), "Diamond Sword").performLongClick();
		assertEquals(View.VISIBLE, table.getVisibility());
		assertEquals(9, squares.getAdapter().getCount());
		assertEquals("264:0", squares.getAdapter().getItem(1));
		assertEquals("1", ((TextView) table.findViewById(R.id.tv_count)).getText().toString());

		w.panel.removeBagItemComposedTable(); // the finger is lifted
		Float2Window.cell(w.goodsPage(7), "Iron Ingot").performLongClick(); // Ores
		// A smelted item shows a single square holding its input, "15:0".
		assertEquals(1, squares.getAdapter().getCount());
		assertEquals("15:0", squares.getAdapter().getItem(0));

		w.panel.removeBagItemComposedTable();
		// A potion shows the brewing layout with its ingredient and base potion names, and the
		// second way is hidden.
		Float2Window.cell(w.goodsPage(5), "Potion of Night Vision").performLongClick();
		assertEquals(View.VISIBLE, table.findViewById(R.id.potion_ly).getVisibility());
		assertEquals("Golden Carrot", ((TextView) table.findViewById(R.id.tv_name_one1)).getText().toString());
		assertEquals("Awkward Potion", ((TextView) table.findViewById(R.id.tv_name_one2)).getText().toString());
		assertEquals(View.GONE, table.findViewById(R.id.way2_ly).getVisibility());

		// an item with no recipe shows no table
		w.panel.removeBagItemComposedTable();
		// The table stays hidden for an item with no recipe.
		Float2Window.cell(w.goodsPage(6), "Cobblestone").performLongClick();
		assertEquals(View.GONE, table.getVisibility());
	}
}
