/*
 * Tests the teleport panel through its own view and the stores behind it: a panel host enters a
 * level and opens the teleport tab, and each test then presses buttons or grid tiles. Saved points
 * are checked in the player location database for the current world, and respawn and death points
 * in the local key store. A teleport is checked through the shared role position's destination
 * fields. Adding a point needs the name dialog, and deleting needs delete mode and then a selected
 * tile.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.PlayerLocationDao;
import dev.imaster.mcpe.persistence.model.PlayerLocation;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.launcher.impl.LauncherRuntimeImpl;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdk.mcfloat.func.DtLocalStore;
import dev.imaster.pesdk.mcfloat.model.RolePosition;
import dev.imaster.pesdk.mcfloat.util.McFloatUtil;

/** Teleport panel (float_right_go): save, go to, delete points; respawn and death points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class GoLocationViewTest {
	private LauncherActivity activity;
	private LauncherRuntime runtime;
	private View panel;
	private GoLocationView go;
	private String world;

	@Before
	public void openPanel() {
		// Opens the panel on the go tab in world go-world; the world directory read next is the
		// key that saved points and stored keys are filed under.
		FloatPanelHost host = new FloatPanelHost("go-world", R.id.rb_go);
		activity = host.activity;
		world = DtContextHelper.getGameWorldDir();
		runtime = LauncherManager.getInstance().getLauncherRuntime();
		panel = host.frame.findViewById(R.id.right_go);
		// The teleport view is read from a static getter on the main view, so the test calls it
		// directly as well as through its buttons.
		go = FloatMainView.getmGoLoctionView();
	}

	/**
	 * The player's current spot, in the same string form as a saved point, so it can be compared
	 * with stored rows.
	 */
	private String here() {
		return McFloatUtil.getLocationString(round(runtime.getPlayerLoc(0)), round(runtime.getPlayerLoc(1)),
				round(runtime.getPlayerLoc(2)));
	}

	private static float round(float f) {
		// Rounds half up to two places on the float's exact binary value; for example 64.0 stays
		// 64.0 and 10.126 becomes 10.13.
		return new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	private View tileIcon(int position) {
		GridView grid = (GridView) panel.findViewById(R.id.gridview);
		// Builds a fresh cell for the position and returns its icon, whose click selects or
		// teleports to that point.
		return grid.getAdapter().getView(position, null, grid).findViewById(R.id.icon);
	}

	private static void assertDest(String location) {
		// Splits a stored x, y, z string and compares each part with the shared destination,
		// within 0.001.
		String[] xyz = location.split(McFloatUtil.LOC_SEPARATOR);
		RolePosition dest = LauncherRuntimeImpl.shareRolePosition();
		assertEquals(Float.parseFloat(xyz[0]), dest.dest_x, 0.001f);
		assertEquals(Float.parseFloat(xyz[1]), dest.dest_y, 0.001f);
		assertEquals(Float.parseFloat(xyz[2]), dest.dest_z, 0.001f);
	}

	@Test
	public void saveTeleportToAndDeleteAPoint() {
		// The add button opens the name dialog with the next point name; its confirm saves here.
		panel.findViewById(R.id.go_left_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The name dialog is prefilled with the point-name text plus 1 for the first point; the
		// save call below stands in for pressing its confirm.
		assertEquals(activity.getString(R.string.floatwin_point_name) + "1",
				((EditText) dialog.findViewById(R.id.ed)).getText().toString());
		go.savePlayerLocation("Home", System.currentTimeMillis());

		List<PlayerLocation> rows = new PlayerLocationDao(activity).listAll(world);
		assertEquals(1, rows.size());
		assertEquals("Home", rows.get(0).getLocaltionName());
		assertEquals(here(), rows.get(0).getLocation());

		// Zeroing dest_x first means the check below only passes if the tile click wrote the
		// destination.
		LauncherRuntimeImpl.shareRolePosition().dest_x = 0;
		tileIcon(0).performClick();
		assertDest(rows.get(0).getLocation());

		// The right button enters delete mode, the tile selects the point, and the left button
		// then deletes it, after which the empty-list tip shows.
		panel.findViewById(R.id.go_right_btn).performClick();
		tileIcon(0).performClick();
		panel.findViewById(R.id.go_left_btn).performClick();
		assertEquals(0, new PlayerLocationDao(activity).listAll(world).size());
		assertEquals(View.VISIBLE, panel.findViewById(R.id.go_tip).getVisibility());
	}

	@Test
	public void atMostSixPointsAndDeleteNeedsASelection() {
		PlayerLocationDao dao = new PlayerLocationDao(activity);
		for (int i = 0; i < 6; i++) {
			PlayerLocation p = new PlayerLocation();
			p.setWorldName(world);
			p.setLocaltionName("p" + i);
			p.setLocation(McFloatUtil.getLocationString(i + 1, 64, 3));
			// Creation times 1000 to 1005 give the six rows distinct times; initGoData reloads
			// them into the grid.
			p.setCreatTime(1000 + i);
			dao.create(p);
		}
		go.initGoData();
		Dialog before = ShadowDialog.getLatestDialog();
		panel.findViewById(R.id.go_left_btn).performClick();
		assertEquals(activity.getString(R.string.floatwin_point_limittip), ShadowToast.getTextOfLatestToast());
		// At the limit, pressing add only toasts: no new dialog opens and the count stays at six.
		assertSame(before, ShadowDialog.getLatestDialog());
		assertEquals(6, dao.listAll(world).size());

		panel.findViewById(R.id.go_right_btn).performClick();
		// Delete mode with nothing selected only toasts and deletes nothing.
		panel.findViewById(R.id.go_left_btn).performClick();
		assertEquals(activity.getString(R.string.mcfloat_teleport_delete_toast), ShadowToast.getTextOfLatestToast());
		assertEquals(6, dao.listAll(world).size());
	}

	@Test
	public void respawnAndDeathPoints() {
		panel.findViewById(R.id.reset_btn).performClick();
		// With no respawn point stored yet, reset reports failure.
		assertEquals(activity.getString(R.string.mcfloat_rebirth_reset_failed), ShadowToast.getTextOfLatestToast());

		String spot = here();
		panel.findViewById(R.id.set_rebirth_btn).performClick();
		assertEquals(spot, DtLocalStore.getKeyVar(world, "currentRebirthKey"));
		// Setting the respawn point stores the current spot under currentRebirthKey and sets the
		// game's respawn x to that x cut to an int.
		assertEquals((int) Float.parseFloat(spot.split(McFloatUtil.LOC_SEPARATOR)[0]), runtime.getRespawnLoc(0));

		LauncherRuntimeImpl.shareRolePosition().dest_x = 0;
		panel.findViewById(R.id.reset_btn).performClick();
		assertEquals(activity.getString(R.string.mcfloat_rebirth_reset_success), ShadowToast.getTextOfLatestToast());
		assertDest(spot);

		// Storing a death position writes DIE_POSITION; the die button must then aim the
		// destination there and raise updateFlag.
		runtime.saveDeathPosition();
		String death = DtLocalStore.getKeyVar(world, "DIE_POSITION");
		assertNotNull(death);
		LauncherRuntimeImpl.shareRolePosition().dest_x = 0;
		panel.findViewById(R.id.die_btn).performClick();
		assertDest(death);
		assertTrue(LauncherRuntimeImpl.shareRolePosition().updateFlag);
	}
}
