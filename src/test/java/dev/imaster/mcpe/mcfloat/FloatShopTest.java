/*
 * Checks the skin shop reached from the float window against the local AppServer: the shop tab's
 * pager, browsing and applying a float skin, browsing the 4D skin preview, and keeping paid skins
 * locked. The server is started once for the class and reset before each test. Each setUp builds a
 * MainActivity and registers a listener on the FloatSkinManager singleton that records applied
 * skin names in applied. Loading from the server finishes after the view is built, so tests idle
 * the looper while waiting for views to appear or for a skin to be applied.
 */
package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.mojang.minecraftpe.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dev.imaster.host.AppServer;
import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.pref.PrefUtil;

/** Skin shop in the float window: browse from the server, apply a float skin, paid ones stay locked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class FloatShopTest {
	private MainActivity activity;
	/**
	 * Skin names reported to the change listener, in order; an empty list means nothing was
	 * applied.
	 */
	private final List<String> applied = new ArrayList<String>();

	@BeforeClass
	public static void server() {
		AppServer.start();
	}

	@Before
	public void setUp() {
		AppServer.reset();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FloatSkinManager.getInstance().addFloatSkinChangeListener(new FloatSkinManager.FloatSkinChangeListener() {
			@Override
			public void onFloatSkinChanged(String skinName) {
				applied.add(skinName);
			}
		});
	}

	/**
	 * Polls every 50 ms for up to 10 s until the view id exists in the page, idling the looper so
	 * the loaded results get bound. It does not fail on timeout; the caller's next lookup or
	 * assertion does.
	 */
	private static void waitFor(View page, int id) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (page.findViewById(id) == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	private static View itemView(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	/**
	 * Builds a shop entry from fixed fields: payMoney is the charge and showMoney the displayed
	 * price, as the price and isSkinPay checks below use them.
	 */
	private static McResources paid(int id, String title, int pay, int show) {
		McResources r = new McResources(id);
		r.setTitle(title);
		r.setPayMoney(pay);
		r.setShowMoney(show);
		r.setAddress("http://127.0.0.1:1/res/" + id + ".zip");
		return r;
	}

	@Test
	public void theShopTabOpensTheShop() throws Exception {
		FloatPanelHost host = new FloatPanelHost("shop-world", R.id.rb_shop);
		View shop = host.frame.findViewById(R.id.right_selection);
		assertEquals(View.VISIBLE, shop.getVisibility());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) shop.findViewById(R.id.shop_pager);
		// Child 1 of the shop pager is the float-skin page, filled from the server's two entries.
		View floatSkins = pager.getChildAt(1);
		waitFor(floatSkins, R.id.goods);
		assertEquals(2, ((GridView) floatSkins.findViewById(R.id.goods)).getAdapter().getCount());
	}

	@Test
	public void browseFloatSkinsAndApplyOne() throws Exception {
		FloatPanelHost host = new FloatPanelHost("skin-world", R.id.rb_player);
		View panel = (View) host.frame.findViewById(R.id.menuesv).getParent();
		// The panel's colour is read before applying a skin so the change can be compared
		// afterwards.
		int panelBefore = ((ColorDrawable) panel.getBackground()).getColor();
		FloatSkinPageView page = new FloatSkinPageView(activity);
		waitFor(page, R.id.goods);
		GridView grid = (GridView) page.findViewById(R.id.goods);
		assertEquals(2, grid.getAdapter().getCount());
		View first = itemView(grid, 0);
		assertEquals("Blue Frame", ((TextView) first.findViewById(R.id.goods_title)).getText().toString());
		assertEquals(activity.getString(R.string.owned_text), ((TextView) first.findViewById(R.id.goods_price)).getText().toString());

		first.findViewById(R.id.goods_btn).performClick();
		long end = System.currentTimeMillis() + 10000;
		while (applied.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Applying downloads the skin as 6401.zip under mcpemaster/float_skin on external storage
		// and reports that file name to the listener.
		assertEquals(Arrays.asList("6401.zip"), applied);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "mcpemaster/float_skin/6401.zip").isFile());
		// the open panel and, after Back, the logo wear the skin's colours, not the built-in ones
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertNotEquals(panelBefore, ((ColorDrawable) panel.getBackground()).getColor());
		host.frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		Bitmap logo = ((BitmapDrawable) host.window(FloatManager.MAINLOG_KEY_TAG).getBackground()).getBitmap();
		Bitmap builtIn = BitmapFactory.decodeStream(activity.getAssets().open("float-cfg/logo_normal.png"));
		// A pixel of the logo shown after Back is compared with the same pixel of the built-in
		// logo asset, so the skin's logo is now in use.
		assertNotEquals(builtIn.getPixel(24, 24), logo.getPixel(24, 24));
		// The applied skin is removed at the end because FloatSkinManager is shared through
		// getInstance.
		FloatSkinManager.getInstance().setFloatSkin(null, false);
	}

	@Test
	public void browseAndPreview4DSkins() throws Exception {
		SelectionSkinPageView page = new SelectionSkinPageView(activity);
		waitFor(page, R.id.title);
		TextView title = (TextView) page.findViewById(R.id.title);
		assertEquals("Winged Knight", title.getText().toString());
		page.findViewById(R.id.right_btn).performClick();
		// Pressing right leaves the title on "Winged Knight".
		assertEquals("Winged Knight", title.getText().toString());
		page.findViewById(R.id.grid_btn).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.goods).getVisibility());
	}

	@Test
	public void paidSkinsStayLockedWithoutSignIn() {
		FloatSkinPageView page = new FloatSkinPageView(activity);
		// Entries are handed to the page directly, with no server fetch: one with a charge of 30
		// and one with a charge of 0 but a shown price of 20.
		page.showGoodsList(Arrays.asList(paid(8, "Neon", 30, 30), paid(9, "Sale", 0, 20)));
		GridView grid = (GridView) page.findViewById(R.id.goods);
		for (int i = 0; i < 2; i++) {
			View item = itemView(grid, i);
			assertEquals(activity.getString(R.string.float_skin_unlock), ((Button) item.findViewById(R.id.goods_btn)).getText().toString());
			// Clicking unlock on each paid item must apply nothing, which the empty applied list
			// confirms after the looper has run.
			item.findViewById(R.id.goods_btn).performClick();
		}
		// The price label is float_skin_price formatted with the shown price, 30 for the first
		// item.
		assertEquals(String.format(activity.getString(R.string.float_skin_price), 30),
				((TextView) itemView(grid, 0).findViewById(R.id.goods_price)).getText().toString());
		ShadowLooper.idleMainLooper();
		assertTrue(applied.isEmpty());
		assertFalse(FloatSkinHelper.isLogin());
		// A zero charge is not treated as paid even though a price of 20 is shown.
		assertFalse(FloatSkinHelper.isSkinPay(paid(9, "Sale", 0, 20)));

		// The 4D preview: its unlock button changes nothing for a paid skin.
		SelectionSkinPageView selection = new SelectionSkinPageView(activity);
		selection.showGoodsList(Arrays.asList(paid(21, "Knight", 50, 50), paid(22, "Ghost", 60, 60)));
		TextView title = (TextView) selection.findViewById(R.id.title);
		// From the first of two skins, left moves to the second, "Ghost".
		selection.findViewById(R.id.left_btn).performClick();
		assertEquals("Ghost", title.getText().toString());
		String skinBefore = PrefUtil.getSkin();
		selection.findViewById(R.id.unlock_btn).performClick();
		// The stored skin preference is unchanged after pressing unlock on a paid skin.
		assertEquals(skinBefore, PrefUtil.getSkin());
	}
}
