/*
 * Drives the Creatures tab of the local float window: picking a creature in the grid, adding or
 * killing that type, the gather toggle, and the strong-mob editor with its name, health, colour,
 * count, armour and enchant dialogs. Every test opens a fresh Float2Window through open(), which
 * also caches the bio panel view that the helpers search. Clicks are followed by idling the main
 * looper so that posted UI work runs before anything is asserted. Spawns from the strong editor
 * are read back through waitFor, which polls the world.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.host.game.GameWorld;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.item.AnimalDataItem;

/** The Creatures panel: spawn, kill by type, and the strong-mob editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class CreaturePanelTest {
	private Float2Window w;
	/**
	 * The Creatures panel root. It is set by open() and searched by pick and click, so open() has
	 * to run before either of them.
	 */
	private View bio;

	@After
	public void tearDown() {
		if (w != null) {
			w.close();
		}
	}

	private void open() throws Exception {
		w = new Float2Window(0);
		w.tab(R.id.rb_bio);
		bio = w.frame.findViewById(R.id.right_bio);
	}

	/**
	 * Binds each grid cell fresh and clicks the icon of the first cell whose AnimalDataItem has
	 * the given type id. It throws if no cell matches, so a mistyped id fails loudly instead of
	 * acting on the previous choice.
	 */
	private void pick(int type) {
		GridView grid = (GridView) bio.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((AnimalDataItem) grid.getAdapter().getItem(i)).getAnimalType().getId() == type) {
				grid.getAdapter().getView(i, null, grid).findViewById(R.id.line_icon).performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no creature " + type);
	}

	private void click(View root, int id) {
		root.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Polls up to 100 times at 30 ms (about 3 s) until at least n entities of the type exist. It
	 * then returns the list whatever its size, leaving the count check to the caller.
	 */
	private List<GameWorld.Entity> waitFor(int type, int n) throws InterruptedException {
		for (int i = 0; i < 100 && w.world.entitiesOfType(type).size() < n; i++) {
			Thread.sleep(30);
		}
		return w.world.entitiesOfType(type);
	}

	@Test
	public void spawnAndKillByType() throws Exception {
		open();
		pick(12); // pig
		// drag goes through the listener's start and stop callbacks, so the panel sees a real
		// release.
		Float2Window.drag((SeekBar) bio.findViewById(R.id.bio_seek_bar), 10); // 3
		click(bio, R.id.bio_add_btn);
		assertEquals("Added", ShadowToast.getTextOfLatestToast());
		// Two world ticks let the added pigs appear before they are counted.
		w.world.tick(2);
		assertEquals(3, w.world.entitiesOfType(12).size());
		// An entity of another type is added so that the later kill is shown to remove only the
		// chosen type.
		w.world.addEntity(11, 0f, 64f, 0f); // a cow stays

		w.world.gameMode = 1; // creative: killing is refused
		pick(12);
		// Pick again before each kill, so the kill acts on the selected type and not on a leftover
		// selection.
		click(bio, R.id.bio_del_btn);
		assertEquals(3, w.world.entitiesOfType(12).size());
		w.world.gameMode = 0;
		pick(12);
		click(bio, R.id.bio_del_btn);
		assertEquals(0, w.world.entitiesOfType(12).size());
		assertEquals(1, w.world.entitiesOfType(11).size());
	}

	@Test
	public void gatherToggleBringsNearbyMobsToThePlayer() throws Exception {
		open();
		GameWorld.Entity p = w.world.player();
		GameWorld.Entity near = w.world.addEntity(12, p.x + 5f, p.y, p.z);
		GameWorld.Entity far = w.world.addEntity(12, p.x + 50f, p.y, p.z);
		((ToggleButton) bio.findViewById(R.id.tBtn_bio_gather)).setChecked(true);
		ShadowLooper.idleMainLooper();
		// The pig 5 units away is moved onto the player's x, while the one 50 units away keeps x +
		// 50, so the gather has a reach limit somewhere between those two distances.
		assertEquals(p.x, near.x, 0f);
		assertEquals(p.x + 50f, far.x, 0f);
	}

	@Test
	public void strongCreeperWithNameColourHealthAndFlag() throws Exception {
		open();
		pick(33);
		click(bio, R.id.strong_btn);
		assertEquals(View.VISIBLE, bio.findViewById(R.id.animalchang_view).getVisibility());
		assertEquals(View.VISIBLE, bio.findViewById(R.id.powered_rl).getVisibility());
		((EditText) bio.findViewById(R.id.name_ed)).setText("Boom");
		((EditText) bio.findViewById(R.id.boold_ed)).setText("5000000"); // over the cap
		((ToggleButton) bio.findViewById(R.id.tBtn_powered)).setChecked(true);
		GridView colours = (GridView) bio.findViewById(R.id.color_gv);
		((android.widget.LinearLayout) colours.getAdapter().getView(1, null, colours)).getChildAt(0).performClick();
		((SeekBar) bio.findViewById(R.id.seekbar_count)).setProgress(2);
		click(bio, R.id.save);
		List<GameWorld.Entity> creepers = waitFor(33, 2);
		assertEquals(2, creepers.size());
		GameWorld.Entity c = creepers.get(0);
		assertEquals("§cBoom", c.name);
		assertEquals(999999, c.maxHealth);
		assertTrue(c.powered);
		// Float2Window enters the player at x = 10, so the strong mobs are spawned at the player's
		// x.
		assertEquals(10f, c.x, 0f);
	}

	@Test
	public void strongZombieWithArmourWeaponAndEnchants() throws Exception {
		AnimalChangeHandler h = strongZombieHeadEnchants(310);
		ListView enchants = (ListView) h.showEnchantListDialog.getContentView().findViewById(R.id.item_listview);
		enchants.getAdapter().getView(0, null, enchants).findViewById(R.id.bg).performClick(); // protection
		h.showEnchantListDialog.getContentView().findViewById(R.id.save).performClick();
		// armorEnchart[0] holds the helmet's chosen enchants as { id, level } pairs; one click on
		// row 0 with the default level gives { 0, 4 }.
		assertArrayEquals(new int[] { 0, 4 }, (int[]) h.armorEnchart[0]);
		click(bio, R.id.equip_img);
		chooseEquip(h, 276);
		click(bio, R.id.save);
		GameWorld.Entity z = waitFor(32, 1).get(0);
		// The helmet chosen in strongZombieHeadEnchants ends up in the zombie's armor array beside
		// a 0 entry, and the weapon picked via equip_img fills equipment as { 276, 1, 0 }.
		assertArrayEquals(new int[] { 0, 310 }, z.armor);
		assertArrayEquals(new int[] { 276, 1, 0 }, z.equipment);
	}

	@Test
	public void ironHelmetOffersTheHelmetEnchants() throws Exception {
		AnimalChangeHandler h = strongZombieHeadEnchants(306);
		ListView enchants = (ListView) h.showEnchantListDialog.getContentView().findViewById(R.id.item_listview);
		assertEquals(9, enchants.getAdapter().getCount()); // the diamond helmet's set
	}

	/** A strong zombie with the given helmet, its helmet's enchant list open. */
	private AnimalChangeHandler strongZombieHeadEnchants(int helmetId) throws Exception {
		// The strong editor is opened on a fresh window, the helmet picker is used and then the
		// helmet's enchant dialog is opened. Callers then read h.showEnchantListDialog, which
		// exists only after the head_enchant click.
		open();
		pick(32);
		click(bio, R.id.strong_btn);
		AnimalChangeHandler h = w.panel.animalChangeHandler;
		click(bio, R.id.head_img);
		chooseEquip(h, helmetId);
		click(bio, R.id.head_enchant);
		return h;
	}

	/**
	 * Searches the equipment dialog's grid by the Equip item's drwId and clicks the first match's
	 * icon. It throws if no match is found.
	 */
	private void chooseEquip(AnimalChangeHandler h, int itemId) {
		GridView grid = (GridView) h.showListDialog.getContentView().findViewById(R.id.item_gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((AnimalChangeHandler.Equip) grid.getAdapter().getItem(i)).drwId == itemId) {
				grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_icon).performClick();
				return;
			}
		}
		throw new AssertionError("no equipment " + itemId);
	}
}
