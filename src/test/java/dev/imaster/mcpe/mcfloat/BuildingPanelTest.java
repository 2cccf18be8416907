/*
 * Drives the Buildings tab of the local float window through a Float2Window and checks the flags
 * it leaves on the shared GameWorld and on the static DtBuilding fields. The structure page sets
 * up a build, toggles it off and asks for an undo. The options page picks a quick-building mode.
 * Leaving the level is then checked to clear the building permission.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.pesdk.mcfloat.func.DtBuilding;

/** The Buildings panel: structures, build, undo, and the quick-building options. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class BuildingPanelTest {
	private Float2Window w;

	@After
	public void tearDown() {
		if (w != null) {
			w.close();
		}
	}

	@Test
	public void chooseBuildUndoAndQuickShapes() throws Exception {
		// Game mode 0 and no remote flag, so the local panel is the one shown.
		w = new Float2Window(0);
		w.tab(R.id.rb_buildings);
		View panel = w.frame.findViewById(R.id.right_building);
		ViewPager pager = (ViewPager) panel.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// A ViewPager may not have attached its pages yet, so each page is taken from the panel if
		// its ids already resolve there, or otherwise built by asking the adapter to instantiate
		// page 0 (structures) or page 1 (options).
		View structures = panel.findViewById(R.id.building_gridview) != null ? panel : (View) pager.getAdapter().instantiateItem(pager, 0);
		View options = panel.findViewById(R.id.building_mode_group) != null ? panel : (View) pager.getAdapter().instantiateItem(pager, 1);

		structures.findViewById(R.id.building_build_btn).performClick(); // nothing chosen yet
		assertFalse(w.world.buildingState);
		GridView grid = (GridView) structures.findViewById(R.id.building_gridview);
		assertEquals(4, grid.getAdapter().getCount());
		// Position 2 is passed both as the item position and as the id, so the later
		// structureIndex check expects 2.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		structures.findViewById(R.id.building_build_btn).performClick();
		assertTrue(w.world.buildingState);
		assertEquals(2, w.world.structureIndex);
		structures.findViewById(R.id.building_undo_btn).performClick();
		assertTrue(w.world.revokeBuildingState);
		// A second build press while building is on switches it back off rather than starting a
		// new build.
		structures.findViewById(R.id.building_build_btn).performClick();
		assertFalse(w.world.buildingState);

		((RadioGroup) options.findViewById(R.id.building_mode_group)).check(R.id.building_mode_cuboid);
		assertTrue(DtBuilding.allowBuilding);
		// Checking the cuboid radio turns building on and sets buildType to 2.
		assertEquals(2, DtBuilding.buildType);
		options.findViewById(R.id.building_revoke_btn).performClick();
		assertTrue(DtBuilding.requestRevokeBuildingOnce);

		w.world.leaveLevel(); // leaving the map stops building
		assertFalse(DtBuilding.allowBuilding);
		// Re-enters a level so tearDown's close(), which leaves the level again, starts from an
		// entered level as in the other tests.
		w.world.enterLevel("w1", "World One", false, 0, 0f, 64f, 0f);
	}
}
