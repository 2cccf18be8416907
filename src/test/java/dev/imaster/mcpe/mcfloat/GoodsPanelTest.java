/*
 * Drives the item panel of the floating window and checks five things: the tab strip, giving
 * selected items at the seek-bar amount, name search, and adding and removing favourites. Each
 * test builds a window into w, opened locally or through the constructor's true flag. It switches
 * to the item tab, opens a catalogue page by index and clicks cells and the add or collect
 * buttons. It then reads item counts back from the window, or favourite rows from ItemCollectDao.
 * Favourites outlast the window in the DAO, so the row counts are read after each collect click.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.ItemCollectDao;
import dev.imaster.mcpe.persistence.model.ItemCollect;

/** The Goods panel of the float window on the stand-in world: catalogue pages, giving, search, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class GoodsPanelTest {
	/**
	 * Page index equals material type number plus one, because the bag and favourites take indexes
	 * 0 and 1. For example, Tools type 3 lands at 4; BLOCKS_PAGE and FOOD_PAGE are indexes into
	 * the same strip.
	 */
	private static final int TOOLS_PAGE = 4; // bag, favourites, then material types 1.. (Tools = 3)
	private static final int BLOCKS_PAGE = 6;
	private static final int FOOD_PAGE = 8;
	/**
	 * Stays null when a test fails before building a window, which is why tearDown checks it
	 * before closing.
	 */
	private Float2Window w;

	@After
	public void tearDown() {
		if (w != null) {
			w.close();
		}
	}

	@Test
	public void tabStripShowsBagFavouritesAndTypeNames() throws Exception {
		w = new Float2Window(0);
		assertTabTitles();
	}

	@Test
	public void remoteTabStripShowsBagFavouritesAndTypeNames() throws Exception {
		w = new Float2Window(0, true);
		assertTabTitles();
	}

	/**
	 * Shared by the local and remote variants, so both constructor forms must give the same strip:
	 * 11 tabs, with the bag, favourites and Tools where the page constants expect them. The strip
	 * is the first child of the tabs view inside right_goods.
	 */
	private void assertTabTitles() {
		w.tab(R.id.rb_item);
		ViewGroup strip = (ViewGroup) ((ViewGroup) w.frame.findViewById(R.id.right_goods).findViewById(R.id.tabs)).getChildAt(0);
		assertEquals(11, strip.getChildCount());
		assertEquals("My bag", ((TextView) strip.getChildAt(0)).getText().toString());
		assertEquals("Favourites", ((TextView) strip.getChildAt(1)).getText().toString());
		assertEquals("Tools", ((TextView) strip.getChildAt(TOOLS_PAGE)).getText().toString());
	}

	/**
	 * One add click gives every selected cell at the seek-bar amount, except that the sword is
	 * held to a single item. Setting gameMode to 1 then makes the same give do nothing, so the
	 * stick count stays at 16.
	 */
	@Test
	public void giveSelectedItemsWithCapsAndCreativeRefusal() throws Exception {
		w = new Float2Window(0);
		w.tab(R.id.rb_item);
		GridView tools = w.goodsPage(TOOLS_PAGE);
		assertEquals(17, tools.getAdapter().getCount());
		Float2Window.cell(tools, "Diamond Sword").performClick();
		Float2Window.cell(tools, "Stick").performClick();
		Float2Window.drag((SeekBar) w.frame.findViewById(R.id.seek_bar), 40); // 16 a stack
		w.goodsClick(R.id.goods_add_btn);
		assertEquals(1, w.count(276, 0)); // item_add_limit: one sword at a time
		assertEquals(16, w.count(280, 0));

		w.world.gameMode = 1;
		Float2Window.cell(tools, "Stick").performClick();
		w.goodsClick(R.id.goods_add_btn);
		assertEquals(16, w.count(280, 0));
	}

	/**
	 * The add bar's search entry swaps in the search switch, and a search with text filters across
	 * the whole catalogue. "PORKCHOP" matches two items with raw first, so matching ignores case.
	 * Clearing the text and searching again returns to the add bar.
	 */
	@Test
	public void searchByName() throws Exception {
		w = new Float2Window(0);
		w.tab(R.id.rb_item);
		w.goodsPage(FOOD_PAGE);
		View goods = w.frame.findViewById(R.id.right_goods);
		assertTrue(goods.findViewById(R.id.item_search_layout).isShown()); // the add bar's search entry
		w.goodsClick(R.id.item_search_layout);
		assertTrue(goods.findViewById(R.id.search_switch_item).isShown());
		((EditText) w.frame.findViewById(R.id.float_search_etxt)).setText("PORKCHOP");
		w.goodsClick(R.id.search_switch_item);
		assertEquals(2, w.panel.mItemStackSearchList.size());
		assertEquals("Raw Porkchop", w.panel.mItemStackSearchList.get(0).getName());
		// The result grid is read from whichever page the pager currently shows, not from
		// FOOD_PAGE by index.
		GridView results = (GridView) w.panel.mViewList.get(w.goodsPager().getCurrentItem()).findViewById(R.id.gridview);
		Float2Window.cell(results, "Cooked Porkchop").performClick();
		w.goodsClick(R.id.goods_add_btn);
		assertEquals(1, w.count(320, 0));

		((EditText) w.frame.findViewById(R.id.float_search_etxt)).setText("");
		w.goodsClick(R.id.search_switch_item); // an empty search leaves search
		assertTrue(goods.findViewById(R.id.item_search_layout).isShown());
	}

	@Test
	public void firstFavouriteOpensTheFavouritesPage() throws Exception {
		w = new Float2Window(0);
		assertFirstFavouriteOpensFavourites();
	}

	@Test
	public void remoteFirstFavouriteOpensTheFavouritesPage() throws Exception {
		w = new Float2Window(0, true);
		assertFirstFavouriteOpensFavourites();
	}

	/**
	 * Collecting two blocks from a catalogue page moves the pager to index 1, the favourites page,
	 * which then lists both. Run for both the local and the remote window.
	 */
	private void assertFirstFavouriteOpensFavourites() {
		w.tab(R.id.rb_item);
		GridView blocks = w.goodsPage(BLOCKS_PAGE);
		Float2Window.cell(blocks, "Chest").performClick();
		Float2Window.cell(blocks, "Red Wool").performClick();
		w.goodsClick(R.id.goods_collect_btn);
		assertEquals(1, w.goodsPager().getCurrentItem());
		assertEquals(2, w.goodsPage(1).getAdapter().getCount());
	}

	/**
	 * Collecting stores one row per distinct item, and a repeat is refused with a toast naming the
	 * item. Favourites can be given like catalogue cells. On the favourites page the collect
	 * button removes the selection, leaving only id 280, the stick.
	 */
	@Test
	public void addGiveAndRemoveFavourites() throws Exception {
		w = new Float2Window(0);
		w.tab(R.id.rb_item);
		GridView tools = w.goodsPage(TOOLS_PAGE);
		Float2Window.cell(tools, "Stick").performClick();
		Float2Window.cell(tools, "Bow").performClick();
		w.goodsClick(R.id.goods_collect_btn);
		ItemCollectDao dao = new ItemCollectDao(RuntimeEnvironment.getApplication());
		assertEquals(2, dao.listAll().size());
		// the same item again is not saved twice
		w.goodsPage(TOOLS_PAGE);
		// The earlier collect switched the pager to favourites, so the tools page is reopened
		// before its cell is clicked again.
		Float2Window.cell(tools, "Stick").performClick();
		w.goodsClick(R.id.goods_collect_btn);
		assertEquals(2, dao.listAll().size());
		assertTrue(ShadowToast.showedToast("Stick is already a favourite"));

		GridView favourites = w.goodsPage(1);
		assertEquals(2, favourites.getAdapter().getCount());
		Float2Window.cell(favourites, "Stick").performClick();
		Float2Window.drag((SeekBar) w.frame.findViewById(R.id.seek_bar), 20); // 6
		w.goodsClick(R.id.goods_add_btn);
		assertEquals(6, w.count(280, 0));

		Float2Window.cell(favourites, "Bow").performClick();
		w.goodsClick(R.id.goods_collect_btn); // on the favourites page it removes
		List<ItemCollect> left = dao.listAll();
		assertEquals(1, left.size());
		assertEquals(280, left.get(0).getItemId());
	}
}
