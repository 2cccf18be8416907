package dev.imaster.mcpe.activity.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import dev.imaster.host.AppServer;
import dev.imaster.mcpe.entity.IntroduceEntityItem;
import dev.imaster.mcpe.entity.McPeServerDetailResponse;
import dev.imaster.mcpe.entity.ResourceDetailEntity;
import dev.imaster.mcpe.util.NetToolUtil;

/**
 * The loaders that read the server replacement: intro list (with its file cache), online-server
 * detail, recommended resources (paging, type, search); and NetToolUtil's notice and IP lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerLoadersTest {

    @BeforeClass
    public static void server() {
        AppServer.start();
    }

    @Before
    public void clean() {
        AppServer.reset();
    }

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void introListIsFetchedCachedAndRefetchedWhenTheCacheIsBad() throws Exception {
        File cache = new File(context().getFilesDir(), "introduce_new.txt");
        List<IntroduceEntityItem> items = new IntroduceItemLoader(context()).loadInBackground();
        assertEquals(4, items.size());
        assertEquals("Maps", items.get(0).getTitle());
        assertTrue(cache.exists());
        // the second load reads the file, not the server
        AppServer.requests.clear();
        assertEquals(4, new IntroduceItemLoader(context()).loadInBackground().size());
        assertEquals(0, AppServer.requests.size());
        // a damaged copy is dropped and the list fetched again
        FileWriter w = new FileWriter(cache);
        w.write("{broken");
        w.close();
        assertEquals(4, new IntroduceItemLoader(context()).loadInBackground().size());
        assertEquals(1, AppServer.requests.size());
    }

    @Test
    public void onlineServerDetail() {
        McPeServerDetailResponse detail = new OnlineServerDetailLoader(context(), 502).loadInBackground();
        assertEquals("Sky Wars", detail.getResult().getServer().getServerName());
        assertNull(new OnlineServerDetailLoader(context(), 999).loadInBackground());
    }

    @Test
    public void recommendedResourcesPageTypeAndSearch() {
        QualityResourceLoader loader = new QualityResourceLoader(context(), 4, 0, "", 2, 1, 0, 0);
        List<ResourceDetailEntity> page1 = loader.loadInBackground();
        assertEquals(2, page1.size());
        assertEquals(2, loader.getPageNum());
        List<ResourceDetailEntity> page2 = loader.loadInBackground();
        assertEquals(1, page2.size());
        assertEquals("Deep Shadows", page2.get(0).getTitle());
        // type 42 and a search text narrow the list
        assertEquals("Soft Blocks", new QualityResourceLoader(context(), 4, 42, "", 20, 1, 0, 0).loadInBackground().get(0).getTitle());
        assertEquals(1, new QualityResourceLoader(context(), 1, 0, "temple", 20, 1, 0, 0).loadInBackground().size());
    }

    @Test
    public void noticeAndIpInfo() {
        assertTrue(NetToolUtil.checkNoticeEnable(context()).startsWith("Server maintenance"));
        assertEquals("Testland,North,Port 8", NetToolUtil.getIpInfo("8.8.8.8"));
        // the first answer is kept for later calls
        assertEquals("Testland,North,Port 8", NetToolUtil.getIpInfo("10.0.0.1"));
        assertTrue(NetToolUtil.checkEnable(context()));
        assertEquals("", NetToolUtil.buildConfigUrl("/pay/x"));
    }
}
