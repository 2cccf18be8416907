package dev.imaster.mcpe.mcfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.mojang.minecraftpe.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.pref.PrefUtil;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Skin shop in the float window: browse, apply an owned float skin, the unlock gate stays closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class FloatShopTest {
	private MainActivity activity;
	private MockWebServer cdn;
	private final List<String> applied = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		cdn = new MockWebServer();
		cdn.start();
		FloatSkinManager.getInstance().addFloatSkinChangeListener(new FloatSkinManager.FloatSkinChangeListener() {
			@Override
			public void onFloatSkinChanged(String skinName) {
				applied.add(skinName);
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		cdn.shutdown();
	}

	private McResources skin(int id, String title, int pay, int show) {
		McResources r = new McResources(id);
		r.setTitle(title);
		r.setPayMoney(pay);
		r.setShowMoney(show);
		r.setAddress(cdn.url("/skin/" + id + ".zip").toString());
		return r;
	}

	private static byte[] skinZip() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry(FloatSkinPack.BACKGROUND_JSON_NAME));
		zip.write("{\"text_color\":\"#ff336699\"}".getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}

	private static View itemView(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void ownedFloatSkinIsDownloadedAndApplied() throws Exception {
		cdn.enqueue(new MockResponse().setBody(new Buffer().write(skinZip())));
		FloatSkinPageView page = new FloatSkinPageView(activity);
		page.showGoodsList(Arrays.asList(skin(7, "Autumn", 0, 0), skin(8, "Neon", 30, 30)));
		GridView grid = (GridView) page.findViewById(R.id.goods);
		assertEquals(2, grid.getAdapter().getCount());
		View free = itemView(grid, 0);
		assertEquals("Autumn", ((TextView) free.findViewById(R.id.goods_title)).getText().toString());
		assertEquals(activity.getString(R.string.owned_text), ((TextView) free.findViewById(R.id.goods_price)).getText().toString());

		free.findViewById(R.id.goods_btn).performClick();
		long end = System.currentTimeMillis() + 10000;
		while (applied.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Arrays.asList("7.zip"), applied);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "mcpemaster/float_skin/7.zip").isFile());
		assertEquals("/skin/7.zip", cdn.takeRequest().getPath());
	}

	@Test
	public void paidSkinsStayLockedWithoutSignIn() throws Exception {
		FloatSkinPageView page = new FloatSkinPageView(activity);
		page.showGoodsList(Arrays.asList(skin(8, "Neon", 30, 30), skin(9, "Sale", 0, 20)));
		GridView grid = (GridView) page.findViewById(R.id.goods);
		for (int i = 0; i < 2; i++) {
			View item = itemView(grid, i);
			assertEquals(activity.getString(R.string.float_skin_unlock), ((Button) item.findViewById(R.id.goods_btn)).getText().toString());
			item.findViewById(R.id.goods_btn).performClick();
		}
		assertEquals(String.format(activity.getString(R.string.float_skin_price), 30),
				((TextView) itemView(grid, 0).findViewById(R.id.goods_price)).getText().toString());
		ShadowLooper.idleMainLooper();
		assertTrue(applied.isEmpty());
		assertEquals(0, cdn.getRequestCount());

		// 4D skins: the preview walks the list with wrap-around; unlocking a paid one does nothing.
		cdn.enqueue(new MockResponse().setResponseCode(404));
		SelectionSkinPageView selection = new SelectionSkinPageView(activity);
		selection.showGoodsList(Arrays.asList(skin(21, "Knight", 50, 50), skin(22, "Ghost", 60, 60)));
		TextView title = (TextView) selection.findViewById(R.id.title);
		assertEquals("Knight", title.getText().toString());
		selection.findViewById(R.id.left_btn).performClick();
		assertEquals("Ghost", title.getText().toString());
		String skinBefore = PrefUtil.getSkin();
		selection.findViewById(R.id.unlock_btn).performClick();
		assertEquals(skinBefore, PrefUtil.getSkin());
		assertFalse(FloatSkinHelper.isLogin());
		assertFalse(FloatSkinHelper.isSkinPay(skin(9, "Sale", 0, 20)));
	}
}
