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
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.imaster.host.AppServer;
import dev.imaster.mcpe.Api;
import dev.imaster.mcpe.activity.list.common.serverapi.ListItemDataRequest;
import dev.imaster.mcpe.common.utils.AESUtils;
import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.network.NetUtil;
import dev.imaster.mcpe.util.AES;
import dev.imaster.mcpe.entity.IntroduceEntityItem;
import dev.imaster.mcpe.entity.McPeServerDetailResponse;
import dev.imaster.mcpe.entity.ResourceDetailEntity;
import dev.imaster.mcpe.util.NetToolUtil;

/**
 * The loaders that read the server replacement: intro list (with its file cache), online-server
 * detail, recommended resources (paging, type, search); and NetToolUtil's notice and IP lookup.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the instrumentedPackages entry names no class): the app's URL classes
// (NetToolUtil, RetrofitManager, DownloadManager) load after AppServer.start() set the host.
@Config(instrumentedPackages = "dev.imaster.host.appserver")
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

    @Test
    public void blockingPostWithEncryptedParams() {
        String url = Api.buildUrl(6, "getMcResSortedByVersion", new Api.Condition("", "", "", 20, 1, "", ""));
        Map<String, String> params = new HashMap<String, String>();
        params.put("params", AESUtils.encode(CommonUtils.getKey(1), new ListItemDataRequest().toString()));
        params.put("keyType", "1");
        String json = AES.decrypt(NetUtil.getPost(context(), url, params), CommonUtils.getKey(0));
        assertTrue(json, json.contains("\"title\":\"Fast Build\""));
        // a request the server cannot decrypt is refused with its code
        assertTrue(AES.decrypt(NetUtil.getPost(context(), url, "params", "plain", "keyType", "1"), CommonUtils.getKey(0)).contains("1003"));
    }
}
