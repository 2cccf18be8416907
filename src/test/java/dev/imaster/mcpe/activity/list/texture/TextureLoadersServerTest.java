package dev.imaster.mcpe.activity.list.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.content.Context;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import dev.imaster.host.AppServer;
import dev.imaster.mcpe.entity.MapRefreshResource;
import dev.imaster.mcpe.entity.ResourceDetailEntity;

/**
 * The texture list (one page by type/search) and the texture groups by version, whose first page
 * is kept in the ORMLite list cache and read back when the network is down.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the instrumentedPackages entry names no class): the app's URL classes
// (NetToolUtil, RetrofitManager, DownloadManager) load after AppServer.start() set the host.
@Config(instrumentedPackages = "dev.imaster.host.appserver")
public class TextureLoadersServerTest {

    @BeforeClass
    public static void server() {
        AppServer.start();
    }

    @Before
    public void clean() {
        AppServer.reset();
    }

    @Test
    public void textureListPage() {
        TextureListResourceLoader loader = new TextureListResourceLoader(RuntimeEnvironment.getApplication(), 41, "", 1, 2, 0, true);
        List<ResourceDetailEntity> list = loader.loadInBackground();
        assertEquals(2, list.size());
        // sort 2: most downloaded first
        assertEquals("Clear Water", list.get(0).getTitle());
        assertEquals(2, loader.getPageNum());
        assertFalse(loader.isHasNext());
    }

    @Test
    public void textureGroupsAreCachedForOfflineUse() throws Exception {
        // on a worker thread, as the loader runs: the texture attribute id comes from the server config
        final TextureRefreshResourceLoader loader = new TextureRefreshResourceLoader(RuntimeEnvironment.getApplication(), 1, false);
        List<MapRefreshResource> groups = Executors.newSingleThreadExecutor().submit(new Callable<List<MapRefreshResource>>() {
            @Override
            public List<MapRefreshResource> call() {
                return loader.loadInBackground();
            }
        }).get();
        assertEquals(2, groups.size());
        assertEquals("1.13", groups.get(0).getAttributeName());
        assertEquals(2, groups.get(0).getDataItems().size());
        assertTrue(loader.isHasNext());
        assertTrue(AppServer.requests.toString().contains("attrId=113"));
        // offline: the stored first page comes back without asking the server
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        AppServer.requests.clear();
        List<MapRefreshResource> offline = new TextureRefreshResourceLoader(RuntimeEnvironment.getApplication(), 1, false).loadInBackground();
        assertEquals(2, offline.size());
        assertEquals("Deep Shadows", offline.get(0).getDataItems().get(1).getTitle());
        assertEquals(0, AppServer.requests.size());
    }
}
