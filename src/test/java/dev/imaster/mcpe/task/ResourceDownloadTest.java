package dev.imaster.mcpe.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import dev.imaster.host.AppServer;
import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.ResourceConstant;
import dev.imaster.mcpe.activity.brocast.ResourceDownloadBrocast;
import dev.imaster.mcpe.activity.loader.QualityResourceLoader;
import dev.imaster.mcpe.mcfloat.FloatSkinDownloadService;
import dev.imaster.mcpe.entity.ResourceDetailEntity;
import dev.imaster.mcpe.persistence.AddonItemDao;
import dev.imaster.mcpe.persistence.ResourceDao;
import dev.imaster.mcpe.persistence.model.McResources;

/**
 * D1-D3: downloads from the server replacement, their progress broadcasts received by
 * ResourceDownloadBrocast, the install step of each type, source fallback, resume and partial
 * progress.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the instrumentedPackages entry names no class): the app's URL classes
// (NetToolUtil, RetrofitManager, DownloadManager) load after AppServer.start() set the host.
@Config(application = GameInstalledApplication.class, instrumentedPackages = "dev.imaster.host.appserver")
public class ResourceDownloadTest {

    private final List<Message> messages = new ArrayList<Message>();

    @BeforeClass
    public static void server() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppServer.reset();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{ResourceDownloadBrocast.PROGRESS_DOWNLOAD_MAP, ResourceDownloadBrocast.PROGRESS_DOWNLOAD_SKIN,
                ResourceDownloadBrocast.PROGRESS_DOWNLOAD_JS, ResourceDownloadBrocast.PROGRESS_DOWNLOAD_ADDON,
                ResourceDownloadBrocast.PROGRESS_DOWNLOAD_TEXTURE}) {
            filter.addAction(action);
        }
        RuntimeEnvironment.getApplication().registerReceiver(new ResourceDownloadBrocast(handler), filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private static File sd(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    private McResources resource(int baseType, int id) {
        for (ResourceDetailEntity r : new QualityResourceLoader(RuntimeEnvironment.getApplication(), baseType, 0, "", 20, 1, 0, 0).loadInBackground()) {
            if (r.getId() == id) {
                return r;
            }
        }
        throw new AssertionError("no resource " + id);
    }

    /** Waits for the receiver's final message (result other than 0/10) and returns its result. */
    private int download(McResources res, String dir, String action) {
        messages.clear();
        DownloadManager.getInstance().download(res, dir, action, null);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (Message m : messages) {
                if (m.arg1 != 0 && m.arg1 != 10) {
                    return m.arg1;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("no final broadcast");
    }

    @Test
    public void mapIsDownloadedUnzippedIntoTheWorldsAndRecorded() {
        McResources map = resource(1, 1002);
        assertEquals(1, download(map, "mcpemaster/map", ResourceDownloadBrocast.PROGRESS_DOWNLOAD_MAP));
        File world = sd("games/com.mojang/minecraftWorlds/Desert Temple");
        assertTrue(new File(world, "level.dat").exists());
        assertTrue(new File(world, "1002.yydat").exists());
        // the receiver saw progress, then success, and keeps the downloaded zip
        assertTrue(messages.get(0).arg1 == 0 && messages.get(0).arg2 > 0);
        assertEquals(1002, messages.get(messages.size() - 1).what);
        assertTrue(sd("mcpemaster/map/1002.zip").exists());
        McResources row = new ResourceDao(RuntimeEnvironment.getApplication()).getById(1002);
        assertEquals(Integer.valueOf(3), row.getStatus());
        assertEquals("Desert Temple", row.getTitle());
    }

    @Test
    public void skinTexturePluginAndAddonInstall() throws Exception {
        McResources skin = resource(2, 2002);
        assertEquals(1, download(skin, "mcpemaster/skin", ResourceDownloadBrocast.PROGRESS_DOWNLOAD_SKIN));
        assertTrue(sd("mcpemaster/skin/2002.png").exists());

        McResources texture = resource(4, 4001);
        assertEquals(1, download(texture, "mcpemaster/texture", ResourceDownloadBrocast.PROGRESS_DOWNLOAD_TEXTURE));
        assertTrue(new File(sd("games/com.mojang/resource_packs/4001"), "manifest.json").exists());

        McResources plugin = resource(6, 6001);
        assertEquals(1, download(plugin, "mcpemaster/scripts", ResourceDownloadBrocast.PROGRESS_DOWNLOAD_JS));
        assertTrue(sd("mcpemaster/scripts/6001.js").exists());

        McResources addon = resource(16, 16001);
        assertEquals(1, download(addon, "mcpemaster/addon", ResourceDownloadBrocast.PROGRESS_DOWNLOAD_ADDON));
        // the behaviour pack and its resource pack are installed into the game's pack folders and recorded
        assertTrue(new File(ResourceConstant.BEHAVIOR_PACKS_PATH, "behavior/entities/16001.json").exists());
        assertTrue(new File(ResourceConstant.RESOURCE_PACKS_PATH, "resource/manifest.json").exists());
        assertEquals(Integer.valueOf(16001), new AddonItemDao(RuntimeEnvironment.getApplication())
                .queryAddonItemByAddress(addon.getAddress()).getId());
        ResourceDao dao = new ResourceDao(RuntimeEnvironment.getApplication());
        for (int id : new int[]{2002, 4001, 6001, 16001}) {
            assertEquals(Integer.valueOf(3), dao.getById(id).getStatus());
        }
    }

    @Test
    public void sourcesFallBackDiskThenCdnThenIdc() {
        McResources map = resource(1, 1001);
        AppServer.failingSources.add("disk");
        AppServer.failingSources.add("pkg.");
        assertEquals(1, download(map, "mcpemaster/map", ResourceDownloadBrocast.PROGRESS_DOWNLOAD_MAP));
        List<String> files = new ArrayList<String>();
        for (String r : AppServer.requests) {
            if (r.contains("1001.zip")) {
                files.add(okhttp3.HttpUrl.parse(r.split(" ")[1]).host().split("\\.")[0] + ":" + okhttp3.HttpUrl.parse(r.split(" ")[1]).encodedPath());
            }
        }
        assertEquals("[127:/disk/1001.zip, pkg:/res/map/1001.zip, idc-us:/res/map/1001.zip]", files.toString());
        assertTrue(new File(sd("games/com.mojang/minecraftWorlds/Sky Castle"), "level.dat").exists());
    }

    @Test
    public void resumesFromTheTempFileWithRange() throws Exception {
        McResources texture = resource(4, 4002);
        byte[] whole = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(texture.getAddress()).build()).execute().body().bytes();
        File tmp = sd("mcpemaster/texture/4002.tmp");
        tmp.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(tmp);
        out.write(whole, 0, 100);
        out.close();
        assertTrue(DownloadManager.getInstance().hasTempFile(sd("mcpemaster/texture/4002").getPath()));
        assertEquals(100 * 100 / whole.length, DownloadManager.getInstance().getProgress(sd("mcpemaster/texture/4002").getPath(), whole.length));
        AppServer.requests.clear();
        assertEquals(1, download(texture, "mcpemaster/texture", ResourceDownloadBrocast.PROGRESS_DOWNLOAD_TEXTURE));
        // only the missing bytes were asked for, and the joined file unpacks
        assertTrue(AppServer.requests.get(0), AppServer.requests.get(0).endsWith("range=bytes=100-"));
        assertTrue(new File(sd("games/com.mojang/resource_packs/4002"), "manifest.json").exists());
    }

    @Test
    public void shortBodiesRetryIdcIntoTheSameFolderThenFailKeepingPartialProgress() throws Exception {
        McResources plugin = resource(6, 6002);
        AppServer.truncateFilesAt = 20;
        assertEquals(-1, download(plugin, "mcpemaster/scripts", ResourceDownloadBrocast.PROGRESS_DOWNLOAD_JS));
        String savePath = sd("mcpemaster/scripts/6002.js").getPath();
        // the CDN try and the IDC retry both wrote into the same temp file
        assertTrue(DownloadManager.getInstance().hasTempFile(savePath));
        assertEquals(40, new RandomAccessFile(savePath + ".tmp", "r").length());
        assertFalse(new File(savePath).exists());
        assertTrue(DownloadManager.getInstance().getProgress(savePath, 1000) == 4);
    }

    @Test
    public void aFloatSkinCutShortIsNotKept() throws Exception {
        final List<String> finished = new ArrayList<String>();
        File zip = sd("mcpemaster/float_skin/6401.zip");
        AppServer.truncateFilesAt = 100;
        FloatSkinDownloadService service = FloatSkinDownloadService.create();
        service.setProgressListener(new FloatSkinDownloadService.DownloadProgressListener() {
            @Override public void onStart(String path) { }
            @Override public void onProgress(String path, int progress) { }
            @Override public void onFinish(String path) { finished.add(path); }
        });
        service.startDownload("/res/floatskin/6401.zip", zip.getPath());
        long end = System.currentTimeMillis() + 15000;
        while (finished.isEmpty() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, finished.size());
        // the float skin shop applies whatever file is there, and never downloads it again
        assertFalse(zip.exists());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        McResources plugin = resource(6, 6001);
        AppServer.throttleBytes = 16;
        messages.clear();
        DownloadManager.getInstance().download(plugin, "mcpemaster/scripts", ResourceDownloadBrocast.PROGRESS_DOWNLOAD_JS, null);
        long end = System.currentTimeMillis() + 10000;
        while (messages.isEmpty() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(0, messages.get(0).arg1);
        DownloadManager.getInstance().cancelDownload(plugin.getId());
        Thread.sleep(1500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Message m : messages) {
            assertTrue(m.arg1 == 0 && m.arg2 < 100);
        }
        assertFalse(sd("mcpemaster/scripts/6001.js").exists());
    }
}
