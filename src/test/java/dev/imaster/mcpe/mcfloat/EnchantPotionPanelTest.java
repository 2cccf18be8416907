/*
 * Drives the Enchant and Potions tabs of the float window against the shared GameWorld. The
 * enchant tests pick an item and enchant rows, change levels, make the item into the inventory and
 * save it as a favourite, in both the local and the remote panel. The favourite is then given
 * again from the Items panel. The potion test reaches the private PotionView by reflection and
 * chooses rows on its pager pages. It applies gain and negative effects to the player, switches on
 * high levels, then moves to attack potions that land on the entity the player hits.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.ItemCollectDao;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.pesdk.mcfloat.func.DtPotion;

/** The Enchant panel (make, save as favourite, level range) and the Potions panel (self, attack, clear). */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class EnchantPotionPanelTest {
	private Float2Window w;

	@After
	public void tearDown() {
		if (w != null) {
			w.close();
		}
	}

	/**
	 * Collects the enchant arrays of the non-empty inventory slots holding the item, in inventory
	 * order, so get(0) is the first item made and get(1) the next.
	 */
	private List<int[]> enchantsOf(int id) {
		List<int[]> list = new ArrayList<int[]>();
		for (GameWorld.Slot s : w.world.inventory) {
			if (!s.isEmpty() && s.id == id) {
				list.add(s.enchants);
			}
		}
		return list;
	}

	@Test
	public void highLevelsLeaveOutTheTridentsMutexEnchants() throws Exception {
		w = new Float2Window(0);
		w.tab(R.id.rb_enchant);
		View panel = w.frame.findViewById(R.id.right_enchant);
		((ToggleButton) panel.findViewById(R.id.tb_level)).setChecked(true);
		GridView items = (GridView) panel.findViewById(R.id.item_gridview);
		// Cell 10 is bound and clicked directly, and the choice is read from the panel's
		// enchantChoice set.
		items.getAdapter().getView(10, null, items).findViewById(R.id.item_icon).performClick(); // Trident
		ShadowLooper.idleMainLooper();
		java.util.Set<Short> chosen = w.panel.enchantChoice;
		// With high levels on, the Trident's choice keeps 29 and 32 and leaves out 30 and 31, the
		// ones the test name calls mutually exclusive with them.
		assertTrue(chosen.contains((short) 29) && chosen.contains((short) 32));
		assertFalse(chosen.contains((short) 30) || chosen.contains((short) 31));
	}

	@Test
	public void makeEnchantedItemWithChosenLevelsAndSaveIt() throws Exception {
		w = new Float2Window(0);
		w.tab(R.id.rb_enchant);
		View panel = w.frame.findViewById(R.id.right_enchant);
		ListView rows = (ListView) panel.findViewById(R.id.item_listview);
		View sharpness = rows.getAdapter().getView(0, null, rows); // Diamond Sword: sharpness first
		assertEquals("Lv 5", ((TextView) sharpness.findViewById(R.id.count)).getText().toString());
		sharpness.findViewById(R.id.bg).performClick();
		// The row's bg click selects sharpness; the minus click then lowers its level.
		sharpness.findViewById(R.id.minus_btn).performClick(); // 5 -> 4
		panel.findViewById(R.id.make_btn).performClick();
		// Enchants are stored as { id, level }: sharpness is id 9, so { 9, 4 }.
		assertArrayEquals(new int[] { 9, 4 }, enchantsOf(276).get(0));

		for (int i = 0; i < 10; i++) {
			sharpness.findViewById(R.id.minus_btn).performClick(); // stops at 1
		}
		panel.findViewById(R.id.make_btn).performClick();
		assertArrayEquals(new int[] { 9, 1 }, enchantsOf(276).get(1));

		panel.findViewById(R.id.collect_btn).performClick();
		// Float2Window clears all favourites when it is built, so the list holds only this save.
		List<ItemCollect> saved = new ItemCollectDao(RuntimeEnvironment.getApplication()).listAll();
		assertEquals(1, saved.size());
		assertEquals(276, saved.get(0).getItemId());
		// ext1 stores the enchants as "id,level" text; spaces are stripped before comparing.
		assertEquals("9,1", saved.get(0).getExt1().replace(" ", ""));

		// the enchanted favourite is given from the Goods panel's Favourites page
		w.tab(R.id.rb_item);
		// Page 1 of the Items pager is the Favourites grid; goodsPage also idles the looper so
		// that the page is shown before it is read.
		GridView favourites = w.goodsPage(1);
		favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.line_icon).performClick();
		w.frame.findViewById(R.id.goods_add_btn).performClick();
		// Two swords were made above, so the one given from the favourites is the third, at index
		// 2.
		assertEquals(3, enchantsOf(276).size());
		assertArrayEquals(new int[] { 9, 1 }, enchantsOf(276).get(2));
	}

	@Test
	public void remoteEnchantedFavouriteThroughTheDialog() throws Exception {
		// The remote flag opens frame 124 and its FloatMainRemoteView; there collect asks for a
		// name in a dialog instead of saving straight away.
		w = new Float2Window(0, true);
		w.tab(R.id.rb_enchant);
		View panel = w.frame.findViewById(R.id.right_enchant);
		ListView rows = (ListView) panel.findViewById(R.id.item_listview);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.bg).performClick(); // sharpness
		panel.findViewById(R.id.collect_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.collect_name_ed)).setText("Sharp sword");
		dialog.findViewById(R.id.collect_save_btn).performClick();
		List<ItemCollect> saved = new ItemCollectDao(RuntimeEnvironment.getApplication()).listAll();
		assertEquals(1, saved.size());
		assertEquals("Sharp sword", saved.get(0).getName());
		assertEquals(276, saved.get(0).getItemId());
		// No level change was made, so sharpness is saved at its default level 5.
		assertEquals("9,5", saved.get(0).getExt1());
		assertEquals(1, w.remotePanel.mItemCollectList.size());
	}

	@Test
	public void remoteTapOnARowBoundBeforeAnotherChoosesThatRow() throws Exception {
		w = new Float2Window(0, true);
		w.tab(R.id.rb_enchant);
		ListView rows = (ListView) w.frame.findViewById(R.id.right_enchant).findViewById(R.id.item_listview);
		View sharpness = rows.getAdapter().getView(0, null, rows);
		// Binding a second row afterwards checks that the first row's click handler still acts on
		// the first row and not on the last one bound.
		rows.getAdapter().getView(1, null, rows); // bound after the sharpness row
		sharpness.findViewById(R.id.bg).performClick();
		assertTrue(((CheckBox) sharpness.findViewById(9)).isChecked()); // the box carries the enchant id
		assertEquals(java.util.Collections.singleton((short) 9), w.remotePanel.enchantChoice);
	}

	/**
	 * mPotionView is private in FloatMainView, so it is read by reflection from the local panel.
	 */
	private PotionView potions() throws Exception {
		Field f = FloatMainView.class.getDeclaredField("mPotionView");
		f.setAccessible(true);
		return (PotionView) f.get(w.panel);
	}

	/**
	 * Moves the pager and also sets currentPotionPosition directly, so PotionView acts on the
	 * chosen page when add is pressed, then clicks the row's bg to select it.
	 */
	private void choose(PotionView pv, int page, int row) {
		ViewPager pager = (ViewPager) w.frame.findViewById(R.id.right_portion).findViewById(R.id.pager);
		pager.setCurrentItem(page);
		pv.currentPotionPosition = page;
		ListView list = (ListView) pv.mPotionViewList.get(page).findViewById(R.id.listview);
		list.getAdapter().getView(row, null, list).findViewById(R.id.bg).performClick();
	}

	@Test
	public void potionsOnMyselfAttackPotionsAndClearing() throws Exception {
		w = new Float2Window(0);
		w.tab(R.id.rb_portion);
		PotionView pv = potions();
		View panel = w.frame.findViewById(R.id.right_portion);
		GameWorld.Entity me = w.world.player();
		int gain = DtPotion.gainList.get(0).id;
		int negative = DtPotion.negativeList.get(0).id;

		choose(pv, 0, 0);
		panel.findViewById(R.id.btn_potion_add).performClick();
		choose(pv, 1, 0);
		panel.findViewById(R.id.btn_potion_add).performClick();
		// The effects map holds arrays whose index 1 is the level, 1 by default here, and whose
		// index 0 is the duration used below.
		assertEquals(1, me.effects.get(gain)[1]);
		assertTrue(me.effects.containsKey(negative));
		panel.findViewById(R.id.btn_potion_remove_negative).performClick();
		assertFalse(me.effects.containsKey(negative));
		assertTrue(me.effects.containsKey(gain));
		panel.findViewById(R.id.btn_potion_remove).performClick();
		// remove_negative took away only the negative effect; the plain remove then clears the
		// rest.
		assertTrue(me.effects.isEmpty());

		View advance = pv.mPotionViewList.get(2);
		// high levels run 10..100 in steps of 10
		((ToggleButton) advance.findViewById(R.id.tBtn_level)).setChecked(true);
		ListView gains = (ListView) pv.mPotionViewList.get(0).findViewById(R.id.listview);
		View row = gains.getAdapter().getView(0, null, gains);
		// In high mode the row starts at 100; plus is refused there and minus gives 90, the level
		// checked below.
		row.findViewById(R.id.plus_btn).performClick(); // above 100: refused
		row.findViewById(R.id.minus_btn).performClick();
		choose(pv, 0, 0);
		panel.findViewById(R.id.btn_potion_add).performClick();
		assertEquals(90, me.effects.get(gain)[1]);
		((ToggleButton) advance.findViewById(R.id.tBtn_level)).setChecked(false);
		panel.findViewById(R.id.btn_potion_remove).performClick();

		((ToggleButton) advance.findViewById(R.id.tBtn_attackPotion)).setChecked(true);
		// With attack mode on, a duration position of 50 gives the 3600 checked on the pig below.
		Float2Window.drag((SeekBar) advance.findViewById(R.id.seekBar_attack_potion_duration), 50);
		choose(pv, 1, 0);
		panel.findViewById(R.id.btn_potion_add).performClick();
		// In attack mode, add puts the potion in the attack grid instead of on the player, which
		// is why me.effects stays empty.
		assertEquals(1, ((GridView) advance.findViewById(R.id.item_gridview)).getAdapter().getCount());
		GameWorld.Entity pig = w.world.addEntity(12, 11f, 64f, 20f);
		w.world.attack(me.id, pig.id, 1);
		assertEquals(3600, pig.effects.get(negative)[0]);
		assertTrue(me.effects.isEmpty());

		panel.findViewById(R.id.btn_potion_remove).performClick(); // in attack mode: the attack potions
		GameWorld.Entity cow = w.world.addEntity(11, 11f, 64f, 20f);
		w.world.attack(me.id, cow.id, 1);
		assertTrue(cow.effects.isEmpty());
	}
}
