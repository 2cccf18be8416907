/*
 * Downloads maps, skins, textures, plugins and addons to external storage through a Retrofit and
 * RxJava request. It resumes from a ".tmp" file. When a request or transfer fails, it falls back
 * from a network-disk address to a CDN address and then to an idc address. One shared instance
 * keeps per-resource state in three concurrent maps keyed by resource id: the DownloadItemBean
 * holding the source flags, the active Subscription, and the DownloadSubscriber. startDownload
 * fills the bean and subscribe runs the request on the io scheduler. DownloadSubscriber then
 * writes the body, installs or unpacks the result, stores it in the database, and broadcasts
 * progress, success or failure under the resource type's progress key.
 */
package dev.imaster.mcpe.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import dev.imaster.apiutil.MD5;
import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.activity.loader.common.UserUtil;
import dev.imaster.mcpe.addon.AddonManager;
import dev.imaster.mcpe.addon.AddonOperation;
import dev.imaster.mcpe.addon.AddonOperation104;
import dev.imaster.mcpe.addon.PackKey;
import dev.imaster.mcpe.common.http.converter.GsonConverterFactory;
import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.datatracker.MMAdjustTracker;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.entity.McServerVersion;
import dev.imaster.mcpe.entity.ResourceDetailEntity;
import dev.imaster.mcpe.permission.PermissionHandler;
import dev.imaster.mcpe.persistence.ResourceDao;
import dev.imaster.mcpe.persistence.model.AddonItem;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.texture.common.TextureManager;
import dev.imaster.mcpe.texture.common.TextureOperationManager;
import dev.imaster.mcpe.util.FileSuffix;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.mcpe.util.FileZipUtil;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.mcpe.util.WorldUtil;
import dev.imaster.pesdk.archive.WorldItem;
import dev.imaster.pesdk.util.LauncherMiscUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadManager {


    /**
     * The host comes from the system property dev.imaster.host and falls back to 127.0.0.1.
     * Retrofit needs a base URL even though the download call also receives a full address as an
     * argument.
     */
    private static final String baseUrl = "http://" + System.getProperty("dev.imaster.host", "127.0.0.1") + "/";
    private Handler handler = new Handler(Looper.getMainLooper());
    private static Retrofit retrofit;
    private ResourceDownloadService downloadService;
    /**
     * Per-resource download state keyed by resource id. Entries outlive a failed attempt, so a
     * retry keeps the source flags already added. They are removed after success, after an install
     * failure, or once the idc attempt has also failed.
     */
    Map<Long, DownloadItemBean> downloadItems = new ConcurrentHashMap<>();
    /**
     * Kept with subscribers under the same id so cancelDownload can both stop Rx delivery and stop
     * the write loop. A new subscribe for the same id replaces both entries.
     */
    private Map<Long, Subscription> subscriptions = new ConcurrentHashMap<>();
    private Map<Long, DownloadSubscriber> subscribers = new ConcurrentHashMap<>();
    private Context context;

    /**
     * Held while a request observable is built from the bean's flags in createDownloadObservable.
     */
    private Object lock = new Object();
    /**
     * Holds the last character of the device id, or "0" when the id is empty. Only the exact value
     * "8" makes map downloads count the a_ begin and success events instead of the b_ ones.
     */
    private String deviceTail;


    /**
     * Class initialization runs once, so only one DownloadManager is built, and only on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Builds the download service with the interceptor and reads the application context. For
     * example, a device id ending in 7 gives a deviceTail of "7".
     */
    private DownloadManager() {
        downloadService = createRetrofit(new DownloadInterceptor()).create(ResourceDownloadService.class);
        context = MyApplication.getApplication();

        String deviceId = ToolUtils.getDeviceId();
        if (!CommonUtils.isEmpty(deviceId)) {
            deviceTail = deviceId.substring(deviceId.length() - 1);
        } else {
            deviceTail = "0";
        }
    }

    /**
     * Connect and write time out after 10 seconds and reads after 15 seconds. The built Retrofit
     * is also stored in the static retrofit field before being returned.
     */
    private static Retrofit createRetrofit(DownloadInterceptor interceptor) {
        OkHttpClient.Builder httpClientBuilder
                = new OkHttpClient().newBuilder();
        httpClientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(15, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);

        if (interceptor != null) {
            httpClientBuilder.addInterceptor(interceptor);
        }
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * True when a partial ".tmp" file exists beside savePath, meaning a later download will resume
     * from it.
     */
    public boolean hasTempFile(String savePath) {
        File tempFile = new File(getTempPath(savePath));
        return tempFile.exists();
    }

    /**
     * Gives the temp file's size as a percentage of totalLength, held at 99 so a partial file
     * never reads as finished. For example, 950 of 1000 bytes gives 95, and 1000 of 1000 gives
     * 100, which is returned as 99. With totalLength 0, a non-empty file divides to infinity,
     * which the int cast turns into the largest int, so 99 again. An empty or missing file gives
     * NaN, which casts to 0.
     */
    public int getProgress(String savePath, long totalLength) {
        int progress = (int) (100.0F * getTempFileLength(savePath) / totalLength);
        if (progress >= 100) {
            return 99;
        } else {
            return progress;
        }
    }

    /**
     * All partial data goes to savePath plus ".tmp"; renameTempFile moves it to savePath once the
     * byte count matches.
     */
    private String getTempPath(String savePath) {
        return savePath + ".tmp";
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. Requiring
     * the base plus a separator keeps a sibling such as /sd/maps2 from matching base /sd/maps. It
     * also means the base folder itself does not count as inside.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Returns the length of the partial file, or 0 when none exists. This value is both the Range
     * start offset in createDownloadObservable and the resume point in writeBody.
     */
    private long getTempFileLength(String savePath) {
        long tempFileLength = 0;
        File file = new File(getTempPath(savePath));
        if (file.exists()) {
            return file.length();
        }
        return tempFileLength;
    }

    /**
     * Turns a progress key into the type word used in unzip-error event names. Any other key,
     * including PROGRESS_DOWNLOAD_ADDON, gives "".
     */
    private String getTypeFromKey(String action) {
        String type = "";
        if (action.equals("PROGRESS_DOWNLOAD_MAP")) {
            type = "map";
        } else if (action.equals("PROGRESS_DOWNLOAD_SKIN")) {
            type = "skin";
        } else if (action.equals("PROGRESS_DOWNLOAD_TEXTURE")) {
            type = "texture";
        } else if (action.equals("PROGRESS_DOWNLOAD_JS")) {
            type = "plugin";
        }
        return type;
    }

    /**
     * The key becomes the broadcast action and selects the branches in markDownloadDone,
     * handleDownloaded and reportDownloadResult. An unknown type gives "", which matches none of
     * those branches.
     */
    private String getProgressKey(int type) {
        String key = "";
        if (type == Constant.RESOURCE_TYPE_MAP) {
            key = "PROGRESS_DOWNLOAD_MAP";
        } else if (type == Constant.RESOURCE_TYPE_SKIN) {
            key = "PROGRESS_DOWNLOAD_SKIN";
        } else if (type == Constant.RESOURCE_TYPE_TEXTURE) {
            key = "PROGRESS_DOWNLOAD_TEXTURE";
        } else if (type == Constant.RESOURCE_TYPE_PLUGIN) {
            key = "PROGRESS_DOWNLOAD_JS";
        } else if (type == Constant.RESOURCE_TYPE_ADDONS) {
            key = "PROGRESS_DOWNLOAD_ADDON";
        }
        return key;
    }

    /**
     * The name is sent as "mapName" in every broadcast and, for skins and textures, is also the
     * saved file name. Maps and addons use the trimmed title, which handleDownloaded expects as
     * the folder name inside a map zip. Skins use the id plus the address's suffix, with ".png" as
     * the fallback. A null resource gives "".
     */
    private String getFileName(McResources resource) {
        String localFileName = "";
        if (resource == null) {
            return localFileName;
        }

        if (resource.getBaseTypeId() == Constant.RESOURCE_TYPE_MAP) {
            localFileName = resource.getTitle().trim();
        } else if (resource.getBaseTypeId() == Constant.RESOURCE_TYPE_SKIN) {
            localFileName = resource.getId() +
                    FileSuffix.getFileSuffixFromPath(resource.getAddress(), ".png");
        } else if (resource.getBaseTypeId() == Constant.RESOURCE_TYPE_TEXTURE) {
            localFileName = TextureOperationManager.getInstance(context).getDownloadFileName(resource);
        } else if (resource.getBaseTypeId() == Constant.RESOURCE_TYPE_PLUGIN) {
            localFileName = resource.getTitle() + ".js";
        } else if (resource.getBaseTypeId() == Constant.RESOURCE_TYPE_ADDONS) {
            localFileName = resource.getTitle().trim();
        }

        return localFileName;
    }

    /**
     * Supplies the type word at the front of the start event name, for example
     * "map_download_start/" followed by the id.
     */
    private String getTypeName2(int type) {
        String typeName = "";
        if (type == Constant.RESOURCE_TYPE_MAP) {
            typeName = "map";
        } else if (type == Constant.RESOURCE_TYPE_SKIN) {
            typeName = "skin";
        } else if (type == Constant.RESOURCE_TYPE_TEXTURE) {
            typeName = "texture";
        } else if (type == Constant.RESOURCE_TYPE_PLUGIN) {
            typeName = "plugin";
        } else if (type == Constant.RESOURCE_TYPE_ADDONS) {
            typeName = "addons";
        }
        return typeName;
    }

    /**
     * Entry point that needs no Activity. onCompleted also calls it to retry a failed download,
     * passing a null listener.
     */
    public void download(final McResources res, final String saveDir, final String action,
                         final DownloadListener l) {
        downloadWithPermission(null, res, saveDir, action, l);
    }

    /**
     * Starts only when write-external-storage permission is already granted. Otherwise it returns
     * without starting anything and without calling the listener.
     */
    public void downloadWithPermission(Activity activity, final McResources res,
                                       final String saveDir, final String action, final DownloadListener l) {

        if (PermissionHandler.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startDownload(res, saveDir, action, l);
        }
    }


    /**
     * Resolves the save path, fills the per-id bean with its three addresses and a starting source
     * flag, then subscribes. Any exception, including a rejected file name, marks the download
     * done and calls the listener's onFailed with -1. If the failure comes before the type is
     * read, resourceType stays 0, the progress key is "" and markDownloadDone does nothing.
     */
    private void startDownload(final McResources res, final String saveDir,
                               final String action, final DownloadListener l) {
        int resourceType = 0;
        try {
            ToolUtils.setDownloadCount(context, 3, 100, 1, res.getId(), "");
            MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.DOWNLOAD_START);

            String downloadUrl = res.getAddress().trim();
            long resId = res.getId().intValue();
            resourceType = res.getBaseTypeId();
            String typeName = getTypeName2(resourceType);
            String progressKey = getProgressKey(resourceType);
            String title = getFileName(res);

            Tracker.logEvent(context, typeName + "_download_start/" + res.getId(), "Start to download" + res.getTitle());

            // saveDir is taken relative to external storage. onCompleted relies on this when it
            // cuts the storage prefix off the save folder to rebuild saveDir for a retry.
            File saveDirFile = new File(Environment.getExternalStorageDirectory(), saveDir);
            String absoluteSaveDir = saveDirFile.getAbsolutePath();
            File file = new File(absoluteSaveDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // By default the name is the text after the last slash, so an address ending in
            // "/res/abc.zip" gives "abc.zip". An address with no slash keeps the whole string
            // because lastIndexOf returns -1.
            String saveFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);

            // Skins and textures ignore the address and take the name from getFileName instead.
            if (progressKey.equals("PROGRESS_DOWNLOAD_TEXTURE") ||
                    progressKey.equals("PROGRESS_DOWNLOAD_SKIN")) {
                saveFileName = title;
            }
            String savePath = absoluteSaveDir + File.separator + saveFileName;
            // Rejects names that resolve outside the save folder. A last segment of ".." resolves
            // to the parent folder, and an address ending in "/" gives an empty name that resolves
            // to the folder itself; both fail and reach the catch.
            if (!isInsideDir(file, new File(savePath))) {
                throw new IOException("Invalid file name: " + saveFileName);
            }
            String cdnUrl = downloadUrl;
            // Builds the idc address by replacing Constant.CDN_DOMAIN with Constant.IDC_DOMAIN.
            // When the domain does not occur in the address, both addresses are identical.
            String idcUrl = cdnUrl.replace(Constant.CDN_DOMAIN, Constant.IDC_DOMAIN);

            String networkDiskUrl = CommonUtils.isEmpty(res.getNetworkDiskUrl())
                    ? null : res.getNetworkDiskUrl().trim();

            // An existing bean for this id is reused, so flags added by earlier attempts stay set
            // and createDownloadObservable starts from the later source.
            DownloadItemBean downloadItem = null;
            boolean isRedownload = false;
            if (downloadItems != null) {
                downloadItem = downloadItems.get(resId);
            }

            if (downloadItem == null) {
                isRedownload = false;
                downloadItem = new DownloadItemBean();
            } else {
                isRedownload = true;
            }

            // The addresses are overwritten on every call, so a retry uses the resource's current
            // addresses together with the flags already set.
            downloadItem.setDiskUrl(networkDiskUrl);
            downloadItem.setCdnUrl(cdnUrl);
            downloadItem.setIdcUrl(idcUrl);
            downloadItem.setProgressKey(progressKey);
            downloadItem.setResourceId(resId);

            // Only maps can start from the network disk, and only when a disk address exists. All
            // other types start with the cdn flag 2.
            if (resourceType == Constant.RESOURCE_TYPE_MAP) {
                // Both branches set flags and subscribe the same way; deviceTail only chooses
                // which begin events are counted.
                if ("8".equals(this.deviceTail)) {
                    if (CommonUtils.isEmpty(networkDiskUrl)) {
                        downloadItem.addSourceFlag(2);
                    } else {
                        downloadItem.addSourceFlag(4);
                        Tracker.countEvent(context, "a_mfmap_download_begin");
                        Tracker.countEvent(context, "mf_download_begin");
                    }
                    downloadItems.put(resId, downloadItem);
                    subscribe(savePath, resId, new DownloadSubscriber(res, downloadItem.getDiskUrl(), resId,
                            resourceType, savePath, action, l));
                } else {
                    if (CommonUtils.isEmpty(networkDiskUrl)) {
                        downloadItem.addSourceFlag(2);
                    } else {
                        downloadItem.addSourceFlag(4);
                        Tracker.countEvent(context, "b_mfmap_download_begin");
                    }
                    downloadItems.put(resId, downloadItem);
                    subscribe(savePath, resId, new DownloadSubscriber(res, downloadItem.getDiskUrl(), resId,
                            resourceType, savePath, action, l));
                }
            } else {
                downloadItem.addSourceFlag(2);
                downloadItems.put(resId, downloadItem);
                subscribe(savePath, resId, new DownloadSubscriber(res, downloadItem.getDiskUrl(), resId,
                        resourceType, savePath, action, l));
            }
        } catch (Exception e) {
            markDownloadDone(res, getProgressKey(resourceType));
            if (l != null) {
                l.onFailed(-1);
            }
            e.printStackTrace();
        }
    }

    /**
     * Picks the address with idc taking precedence over cdn and cdn over disk, so a bean with
     * flags 4 and 2 uses the CDN address. The request asks for "bytes=N-", where N is the current
     * partial length, so only the missing tail is fetched. The tempPath argument receives the
     * final save path, and getTempFileLength appends ".tmp" itself.
     */
    private Observable<ResponseBody> createDownloadObservable(final long resId, final String tempPath, final String action) {
        synchronized (lock) {
            final DownloadItemBean mItemBean = downloadItems.get(resId);
            // Source flags: 4 network disk, 2 cdn, 1 idc; the later fallback wins
            String downloadAddress = "";
            downloadAddress = mItemBean.getSourceFlag(4) == 4 ? mItemBean.getDiskUrl() : downloadAddress;
            downloadAddress = mItemBean.getSourceFlag(2) == 2 ? mItemBean.getCdnUrl() : downloadAddress;
            downloadAddress = mItemBean.getSourceFlag(1) == 1 ? mItemBean.getIdcUrl() : downloadAddress;

            return downloadService.download("bytes=" + getTempFileLength(tempPath) + "-", downloadAddress)
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends ResponseBody>>() {
                        @Override
                        public Observable<? extends ResponseBody> call(Throwable throwable) {
                            if (mItemBean.getSourceFlag(1) == 1) {
                                return Observable.empty();
                            } else {
                                // Logs the failure before the next flag is added, so the event
                                // names the source that just failed.
                                reportDownloadFail(mItemBean.getProgressKey(), mItemBean.getResourceId(), throwable.getMessage());
                                // Adds the next flag and builds a new request. For example, disk
                                // only adds 2 and retries from the CDN; a second failure with 4
                                // and 2 set adds 1 and retries from idc; a third failure ends
                                // empty. A bean starting at cdn goes straight to idc.
                                if (mItemBean.getSourceFlag(4) == 4) {
                                    if (mItemBean.getSourceFlag(2) == 2) {
                                        mItemBean.addSourceFlag(1);
                                    } else {
                                        mItemBean.addSourceFlag(2);
                                    }
                                } else {
                                    mItemBean.addSourceFlag(1);
                                }
                                downloadItems.put(resId, mItemBean);
                                return createDownloadObservable(resId, tempPath, action);
                            }
                        }
                    });
        }
    }

    /**
     * The request runs and its body is written on io threads, off the main thread. Both the
     * subscription and the subscriber are recorded under resId, and the method always returns
     * true.
     */
    private boolean subscribe(String savePath, long resId, DownloadSubscriber subscriber) {
        Subscription sub = createDownloadObservable(resId, savePath, subscriber.action)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
        subscriptions.put(resId, sub);
        subscribers.put(resId, subscriber);
        return true;
    }

    /**
     * Unsubscribing stops Rx delivery, while cancel() sets the flag that writeBody polls, so a
     * body already being copied stops at its next buffer. The downloadItems entry is left in
     * place.
     */
    public void cancelDownload(long resId) {
        Subscription sub = subscriptions.get(resId);
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
        if (subscribers.get(resId) != null) {
            subscribers.get(resId).cancel();
        }
        subscriptions.remove(resId);
        subscribers.remove(resId);
    }

    /**
     * Applies the same precedence as createDownloadObservable and returns 1, 2 or 4. It returns 2
     * when there is no bean or no flag is set.
     */
    private int getDownloadSource(long resId) {
        int sourceType = 2;
        if (downloadItems != null) {
            DownloadItemBean item = downloadItems.get(resId);
            if (item != null) {
                sourceType = item.getSourceFlag(4) == 4 ? 4 : 2;
                sourceType = item.getSourceFlag(2) == 2 ? 2 : sourceType;
                sourceType = item.getSourceFlag(1) == 1 ? 1 : sourceType;
            }
        }
        return sourceType;
    }

    private void handleResourceRestriction(McResources res, String action) {
        if (res == null || res.getBaseTypeId() == null ||
                !res.isClubPrivileges()) {
            return;
        }
        switch (res.getBaseTypeId()) {
            default:
                break;
        }
    }

    /**
     * The event name follows the current source: 4 gives mf_download_fail, 2 gives
     * cdn_download_fail, and anything else gives idc_download_fail. The parameters carry the
     * progress key and the error message.
     */
    private void reportDownloadFail(String resType, long resId, String msg) {
        Map<String, String> eventParam = new HashMap<>();
        eventParam.put("resType", resType);
        eventParam.put("reason", msg);

        String eventName = "idc_download_fail";
        int sourceType = getDownloadSource(resId);
        if (sourceType == 4) {
            eventName = "mf_download_fail";
        } else if (sourceType == 2) {
            eventName = "cdn_download_fail";
        }

        Tracker.logEventWithParams(context, eventName, eventParam, eventParam);
    }

    /**
     * Builds a "source_state" result such as "cdn_success". The extra "state" entry is added only
     * on success or on an idc failure, the point after which no source remains. A null action or
     * an unknown action logs nothing.
     */
    private void reportDownloadResult(int sourceType, boolean success, String action) {

        if (action == null) {
            return;
        }

        String source = "";
        if (sourceType == 4) {
            source = "disk";
        } else if (sourceType == 2) {
            source = "cdn";
        } else if (sourceType == 1) {
            source = "idc";
        }

        String state = success ? "success" : "fail";
        source += "_" + state;
        HashMap<String, String> eventParam = new HashMap<>();
        eventParam.put("result", source);

        if (success) {
            eventParam.put("state", state);
        } else if (sourceType == 1) {
            eventParam.put("state", state);
        }

        String eventName = "";
        if (action.equals("PROGRESS_DOWNLOAD_MAP")) {
            eventName = "map_download_result";
            Tracker.logEventWithParams(context, eventName, eventParam, eventParam);
        } else if (action.equals("PROGRESS_DOWNLOAD_SKIN")) {
            eventName = "skin_download_result";
            Tracker.logEventWithParams(context, eventName, eventParam, eventParam);
        } else if (action.equals("PROGRESS_DOWNLOAD_TEXTURE")) {
            eventName = "texture_download_result";
            Tracker.logEventWithParams(context, eventName, eventParam, eventParam);
        } else if (action.equals("PROGRESS_DOWNLOAD_JS")) {
            eventName = "plugin_download_result";
            Tracker.logEventWithParams(context, eventName, eventParam, eventParam);
        } else if (action.equals("PROGRESS_DOWNLOAD_ADDON")) {
            eventName = "addon_download_result";
            Tracker.logEventWithParams(context, eventName, eventParam, eventParam);
        }
    }

    /**
     * Removes the first key equal to resId after unboxing. For a key that is present, this has the
     * same effect as downloadItems.remove(resId).
     */
    private void removeItem(long resId) {
        if (downloadItems != null) {
            for (Iterator<Long> it = downloadItems.keySet().iterator(); it.hasNext(); ) {
                if (it.next() == resId) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * A source other than 4, 2 or 1 is reported as cdn_download_success. The result parameter is
     * the boolean written as "true" or "false".
     */
    private void reportDownloadSuccess(int sourceType, boolean isSuccess) {
        String eventName = "";
        if (sourceType == 4) {
            eventName = "mf_download_success";
        } else if (sourceType == 2) {
            eventName = "cdn_download_success";
        } else if (sourceType == 1) {
            eventName = "idc_download_success";
        } else {
            eventName = "cdn_download_success";
        }
        HashMap<String, String> eventParam = new HashMap<>();
        eventParam.put("result", isSuccess + "");
        Tracker.logEventWithParams(context, eventName, eventParam, eventParam);
    }

    /**
     * Runs after both success and failure. It drops the address from the in-progress collection or
     * the texture percent. When DOWNLOAD_RED_POINT is false and the type's news flag has not been
     * shown, it sets that flag. An unknown action, including "", changes nothing.
     */
    private void markDownloadDone(McResources res, String action) {
        if (action.equals("PROGRESS_DOWNLOAD_MAP")) {
            ToolUtils.downloadingMap.remove(res.getAddress());
            if (!PrefUtil.getBoolean(context, "DOWNLOAD_RED_POINT")
                    && !PrefUtil.getMapNewsShowed(context)) {
                PrefUtil.setMapNews(context, true);
            }
        } else if (action.equals("PROGRESS_DOWNLOAD_SKIN")) {
            ToolUtils.downloadingSkin.remove(res.getAddress());
            if (!PrefUtil.getBoolean(context, "DOWNLOAD_RED_POINT")
                    && !PrefUtil.getSkinNewsShowed(context)) {
                PrefUtil.setSkinNews(context, true);
            }
        } else if (action.equals("PROGRESS_DOWNLOAD_TEXTURE")) {
            TextureManager.getInstance().clearDownloadPercent(res.getAddress());
            if (!PrefUtil.getBoolean(context, "DOWNLOAD_RED_POINT")
                    && !PrefUtil.getTextureNewsShowed(context)) {
                PrefUtil.setTextureNews(context, true);
            }
        } else if (action.equals("PROGRESS_DOWNLOAD_JS")) {
            ToolUtils.downloadingSkin.remove(res.getAddress());
            if (!PrefUtil.getBoolean(context, "DOWNLOAD_RED_POINT")
                    && !PrefUtil.getPluginNewsShowed(context)) {
                PrefUtil.setPluginNews(context, true);
            }
        } else if (action.equals("PROGRESS_DOWNLOAD_ADDON")) {
            ToolUtils.downloadingSkin.remove(res.getAddress());
            if (!PrefUtil.getBoolean(context, "DOWNLOAD_RED_POINT")
                    && !PrefUtil.getAddonsNewsShowed(context)) {
                PrefUtil.setAddonsNews(context, true);
            }
        }
    }


    /**
     * One subscriber serves each attempt. action is derived from the resource type and drives the
     * broadcasts and install steps. progressKey holds the caller's action and is passed on to
     * retries. writeBody sets success and onCompleted reads it. The listener is held through a
     * WeakReference, so this subscriber does not keep it reachable.
     */
    private class DownloadSubscriber extends Subscriber<ResponseBody> {
        private McResources resources;
        private String url;
        private long resourceId;
        private int sourceType;

        private String savePath;
        private String mapName;
        private String action;
        private String tempPath;
        private String progressKey;
        private WeakReference<DownloadListener> listenerRef;
        /**
         * Volatile because cancel() is called from cancelDownload on another thread while
         * writeBody loops on an io thread.
         */
        private volatile boolean cancelled = false;
        private boolean success;

        /**
         * Highest percent broadcast so far. Only increases are sent, so one attempt sends at most
         * 100 progress broadcasts.
         */
        private int lastProgress = 0;

        public DownloadSubscriber(McResources resources, String url, long resourceId, int sourceType,
                                  String savePath, String progressKey, DownloadListener l) {
            this.resources = resources;
            this.sourceType = sourceType;
            this.url = url;
            this.resourceId = resourceId;
            this.savePath = savePath;
            this.mapName = getFileName(resources);
            this.action = getProgressKey(resources.getBaseTypeId());
            this.progressKey = progressKey;
            this.tempPath = getTempPath(savePath);
            this.success = false;
            this.listenerRef = new WeakReference<>(l);
        }

        /**
         * The whole body is copied here before the stream completes, so onCompleted sees the final
         * value of success.
         */
        @Override
        public void onNext(ResponseBody responseBody) {
            writeBody(responseBody);
        }

        public void cancel() {
            cancelled = true;
        }


        /**
         * Also reached with success still false when the idc request failed and onErrorResumeNext
         * returned an empty stream.
         */
        @Override
        public void onCompleted() {
            try {
                if (success) {
                    // A failed install drops the entry and broadcasts failure without a retry,
                    // because the transfer itself finished.
                    if (!handleDownloaded(resources, savePath, action, mapName)) {
                        markDownloadDone(resources, action);
                        removeItem(resourceId);
                        sendFailBroadcast(-1);
                        return;
                    }
                    // Disk-backed success events are counted only when sourceType is 1 and the
                    // bean still has a disk address. deviceTail picks the a_ or b_ name.
                    if (sourceType == 1 && downloadItems != null) {
                        DownloadItemBean downloadItem = downloadItems.get(resourceId);
                        if (downloadItem != null && !CommonUtils.isEmpty(downloadItem.getDiskUrl())) {
                            if ("8".equals(deviceTail)) {
                                Tracker.countEvent(context, "a_mfmap_download_success");
                            } else {
                                Tracker.countEvent(context, "b_mfmap_download_success");
                            }
                        }
                    }

                    // The source is read before removeItem; once the bean is gone,
                    // getDownloadSource would fall back to 2.
                    reportDownloadResult(getDownloadSource(resourceId), true, action);
                    reportDownloadSuccess(getDownloadSource(resourceId), true);
                    handleResourceRestriction(resources, progressKey);
                    saveResourceToDb(resources);
                    removeItem(resourceId);
                } else {
                    // A short transfer is always logged. The result and success events are logged
                    // only once the idc flag is set, meaning no source is left.
                    reportDownloadFail(action, resourceId, "File length appear error");
                    if (downloadItems != null) {
                        DownloadItemBean downItem = downloadItems.get(resourceId);
                        if (downItem != null && downItem.getSourceFlag(1) == 1) {
                            reportDownloadResult(getDownloadSource(resourceId), false, action);
                            reportDownloadSuccess(getDownloadSource(resourceId), false);
                        }
                    }
                }

                // Runs before any retry, so the in-progress entry is cleared even though
                // download() starts a new attempt at once.
                markDownloadDone(resources, action);
                if (success) {
                    sendSuccessBroadcast();
                } else {
                    if (downloadItems != null) {
                        DownloadItemBean downItem = downloadItems.get(resourceId);
                        if (downItem != null) {
                            // Retries follow the same order as the request fallback: disk to cdn,
                            // then cdn to idc. The item keeps its flags, so the new download
                            // starts at the next source. Retries pass no listener, so only
                            // broadcasts report their progress. When idc has also failed, the item
                            // is dropped and a failure is broadcast.
                            // download() takes the folder relative to external storage.
                            String saveDir = new File(savePath).getParent().substring(Environment.getExternalStorageDirectory().getAbsolutePath().length());
                            if (downItem.getSourceFlag(4) == 4 && downItem.getSourceFlag(2) != 2) {
                                downItem.addSourceFlag(2);
                                downloadItems.put(resourceId, downItem);
                                download(resources, saveDir, progressKey, null);
                            } else if (downItem.getSourceFlag(2) == 2 && downItem.getSourceFlag(1) != 1) {
                                downItem.addSourceFlag(1);
                                downloadItems.put(resourceId, downItem);
                                download(resources, saveDir, progressKey, null);
                            } else {
                                // Last case: idc has already been tried, so the entry is removed
                                // and failure is broadcast.
                                if (downloadItems != null) {
                                    downloadItems.remove(resourceId);
                                }
                                sendFailBroadcast(-1);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Request errors normally resume through onErrorResumeNext, so this sees errors that
         * escape it. It only broadcasts failure and leaves downloadItems and the temp file
         * unchanged.
         */
        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            sendFailBroadcast(-1);
        }

        /**
         * Copies the body into the temp file, appending after any earlier partial data. It sets
         * success only when the bytes written plus the earlier partial length equal the expected
         * total.
         */
        public void writeBody(ResponseBody body) {
            if (body == null) {
                return;
            }

            // The space check runs only when the length is known (greater than 0). Too little
            // usable space cancels the download and broadcasts failure without touching the temp
            // file.
            if (body.contentLength() > 0 && Environment.getExternalStorageDirectory().getUsableSpace() < body.contentLength()) {
                cancelDownload(resourceId);
                sendFailBroadcast(-1);
                return;
            }
            BufferedSource source = body.source();
            RandomAccessFile accessFile = null;
            try {
                byte[] fileReader = new byte[32768];
                final long tempFileLength = getTempFileLength(savePath);
                // The expected total is the partial length plus the body length. For example, with
                // 400 bytes on disk and a 600-byte body the total is 1000, and after 100 new bytes
                // the progress is 500 / 1000 = 50%.
                final long totalBytes = body.contentLength() + tempFileLength;

                // Mode "rws" writes content and metadata to storage synchronously on every write,
                // so data already received is on disk if the process stops.
                accessFile = new RandomAccessFile(tempPath, "rws");

                int percent;
                long fileSizeDownloaded = 0;
                int read;

                // Seeking to 0 and skipping the existing length puts the write position at the end
                // of the earlier partial data.
                accessFile.seek(0);
                accessFile.skipBytes((int) tempFileLength);
                fileSizeDownloaded = tempFileLength;
                while (!cancelled && (read = source.read(fileReader)) != -1) {
                    accessFile.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    percent = (int) (100.0F * fileSizeDownloaded / totalBytes);
                    // The cast truncates, so 995 of 1000 bytes still reads 99 and 100 appears only
                    // when the transfer is complete.
                    if (percent > 99) {
                        percent = 100;
                    }
                    if (percent > lastProgress) {
                        sendProgressBroadcast(percent);
                        lastProgress = percent;
                    }
                }

                // A cancelled or short transfer deletes the partial file, so the next attempt
                // starts again from byte 0. After success, cancel() only sets the flag; the loop
                // has already ended.
                if (fileSizeDownloaded == totalBytes) {
                    renameTempFile();
                    cancel();
                    success = true;
                } else {
                    deleteTempFile();
                    success = false;
                }

            } catch (Exception e) {
                if (!cancelled) {
                    e.printStackTrace();
                }
            } finally {
                try {
                    if (source != null) {
                        source.close();
                    }
                    if (accessFile != null) {
                        accessFile.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        private void post(Runnable r) {
            handler.post(r);
        }


        /**
         * Progress broadcasts carry result 0 and the current percent. Success uses 1 and failure
         * uses -1, both with progress 100. Every broadcast carries the id, the address and mapName
         * under the type's action.
         */
        private void sendProgressBroadcast(int persent) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("result", 0);
            intent.putExtra("progress", persent);
            intent.putExtra("id", resources.getId());
            intent.putExtra("path", resources.getAddress());
            intent.putExtra("mapName", mapName);
            context.sendBroadcast(intent);
        }

        private void sendSuccessBroadcast() {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("result", 1);
            intent.putExtra("progress", 100);
            intent.putExtra("id", resources.getId());
            intent.putExtra("path", resources.getAddress());
            intent.putExtra("mapName", mapName);
            context.sendBroadcast(intent);
        }

        private void sendFailBroadcast(int persent) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("result", -1);
            intent.putExtra("progress", 100);
            intent.putExtra("id", resources.getId());
            intent.putExtra("path", resources.getAddress());
            intent.putExtra("mapName", mapName);
            context.sendBroadcast(intent);
        }

        /**
         * Any existing file at savePath is deleted first, then the finished temp file takes its
         * name.
         */
        private void renameTempFile() {
            File file = new File(tempPath);
            File saveFile = new File(savePath);
            if (saveFile.exists()) {
                saveFile.delete();
            }
            file.renameTo(saveFile);
        }

        private void deleteTempFile() {
            File file = new File(tempPath);
            if (file.exists()) {
                file.delete();
            }
        }

        /**
         * Copies the type name, then the version and tag from the last entry of the version map
         * iterated. It sets the current user id and status 3, then creates the database row.
         */
        private void saveResourceToDb(McResources resources) {
            ResourceDao savaSource = new ResourceDao(context);
            if (resources.getMcType() != null) {
                resources.setTypeName(resources.getMcType().getTypeName());
            }
            if (resources instanceof ResourceDetailEntity) {
                ResourceDetailEntity resourceDetailEntity = (ResourceDetailEntity) resources;
                List<McServerVersion> allVersions = resourceDetailEntity.getAllVersions();
                if (allVersions != null) {
                    Map<String, String> resVersionMaps = UserUtil.version2String(allVersions);
                    Set<Map.Entry<String, String>> entrySet = resVersionMaps.entrySet();
                    if (entrySet != null) {
                        for (Map.Entry<String, String> entry : entrySet) {
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            if (value != null) {
                                resources.setResVersion(value.toString());
                            }
                            if (key != null) {
                                resources.setResTag(key.toString());
                            }
                        }
                    }
                }
            }

            resources.setUserId(MyApplication.getApplication().getUserId_2());
            resources.setStatus(3);
            savaSource.create(resources);
        }

        /**
         * Returns false only when a map fails to unpack or its expected folder is missing.
         * Textures and addons always return true, as do all other types.
         */
        private boolean handleDownloaded(McResources resource, String savePath, String action, String mapName) {
            if (action.equals("PROGRESS_DOWNLOAD_MAP")) {
                // Maps unpack into the game's worlds folder, with entry names decoded as GBK.
                File map = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
                String unZipPath = map.getPath();
                try {
                    FileZipUtil.unZipFile(savePath, unZipPath, "GBK");
                    File unZipFile = new File(unZipPath, mapName);
                    // The folder must be named after the trimmed title and stay inside the worlds
                    // folder. A title that resolves elsewhere, or one missing from the archive,
                    // gives false.
                    if (isInsideDir(map, unZipFile) && unZipFile.exists() && unZipFile.isDirectory()) {
                        // Marks the world folder with an empty file named after the resource id
                        // plus ".yydat", created only once.
                        File touch = new File(unZipFile, resource.getId() + ".yydat");
                        if (!touch.exists()) {
                            touch.createNewFile();
                        }

                        //如果下载下来的地图Type类型为2（加密的），则需要装Addon。
                        if(resource.getEncryptType() == 2){
                            installLevelKeyAndAddons(unZipFile, resource);
                        }

                        WorldItem worldItem = WorldUtil.getWorldItem(context, unZipFile);
                        installAddons(context, worldItem);
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    // An unpack error deletes the downloaded zip and logs
                    // "map_download_unzip_error/" with the id, so a new download fetches it again.
                    FileUtil.deleteFile(savePath);
                    Tracker.logEvent(context, getTypeFromKey(action) +
                            "_download_unzip_error/" + resource.getId(), resource.getTitle() + "Fail to decompress");
                    return false;
                }
            } else if (action.equals("PROGRESS_DOWNLOAD_TEXTURE")) {
                TextureOperationManager instance = TextureOperationManager.getInstance(context);
                instance.unZipTextures(savePath);
            } else if (action.equals("PROGRESS_DOWNLOAD_ADDON")) {
                // Copies the version and tag in the same way as saveResourceToDb, so the AddonItem
                // below takes those values.
                if (resource instanceof ResourceDetailEntity) {
                    ResourceDetailEntity resourceDetailEntity = (ResourceDetailEntity) resource;
                    List<McServerVersion> allVersions = resourceDetailEntity.getAllVersions();
                    if (allVersions != null) {
                        Map<String, String> resVersionMaps = UserUtil.version2String(allVersions);
                        Set<Map.Entry<String, String>> entrySet = resVersionMaps.entrySet();
                        if (entrySet != null) {
                            for (Map.Entry<String, String> entry : entrySet) {
                                Object key = entry.getKey();
                                Object value = entry.getValue();
                                if (value != null) {
                                    resource.setResVersion(value.toString());
                                }
                                if (key != null) {
                                    resource.setResTag(key.toString());
                                }
                            }
                        }
                    }
                }

                // The addon is registered with the downloaded zip as its zipPath, comeFrom 0 and
                // club privileges set to true.
                AddonItem addonItem = new AddonItem();
                addonItem.setId(resource.getId());
                addonItem.setName(resource.getTitle());
                addonItem.setComeFrom(0);
                addonItem.setCoverImage(resource.getCoverImage());
                addonItem.setResVersion(resource.getResVersion());
                addonItem.setCreateTime(resource.getCreateTime());
                addonItem.setDatabaseTime(resource.getDatabaseTime());
                addonItem.setResTag(resource.getResTag());
                addonItem.setTypeName(resource.getTypeName());
                addonItem.setZipPath(savePath);
                addonItem.setAddress(resource.getAddress());
                addonItem.setEncryptType(resource.getEncryptType());
                addonItem.setUserId(MyApplication.getApplication().getUserId_2());
                addonItem.setMd5(resource.getMd5());
                addonItem.setClubPrivileges(true);

                AddonOperation addonOperation = AddonManager.getOperation(context);
                addonOperation.addAddon(addonItem);
            }
            return true;
        }

        /**
         * Does nothing without a ".level.key" file in the world folder. Otherwise it writes
         * ".user.key" holding encrypted JSON with the user id, the MD5 of the level key and the
         * club flag. It then imports every pack folder under behavior_packs and resource_packs
         * that contains pack_manifest.json-mc.
         */
        private void installLevelKeyAndAddons(File mapFolderFile, McResources mcResources){
            File levelKeyFile = new File(mapFolderFile, ".level.key");
            if (!levelKeyFile.exists()) {
                return;
            }

            Map<String, String> map = new HashMap<>();
            String levelKey_md5 = new MD5().getMD5(levelKeyFile);
            File userKeyFile = new File(mapFolderFile, ".user.key");
            // deleteOnExit only registers the file for removal when the VM exits; the write below
            // still creates it now.
            userKeyFile.deleteOnExit();
            map.put("userId", String.valueOf(MyApplication.getApplication().getUserId_2()));
            map.put("md5", levelKey_md5);
            map.put("isClubPrivileges", String.valueOf(mcResources.isClubPrivileges()));

            String json = new Gson().toJson(map);

            byte[] finaldata = LauncherMiscUtil.encryptFileData(json.getBytes());
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(userKeyFile);
                fileOutputStream.write(finaldata);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            map.clear();

            //安装 behavior_packs 和 resource_packs
            File behavioePackFile = new File(mapFolderFile, "behavior_packs");
            if (behavioePackFile.exists() && behavioePackFile.isDirectory()) {
                File[] files = behavioePackFile.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        File files2 = new File(file, "pack_manifest.json-mc");
                        if (files2.exists()) {
                            AddonManager.getOperation(context).importAddon(file, mcResources.isClubPrivileges());
                        }
                    }
                }
            }

            File resourcePackFile = new File(mapFolderFile, "resource_packs");
            if (resourcePackFile.exists() && resourcePackFile.isDirectory()) {
                File[] files = resourcePackFile.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        File files2 = new File(file, "pack_manifest.json-mc");
                        if (files2.exists()) {
                            AddonManager.getOperation(context).importAddon(file, mcResources.isClubPrivileges());
                        }
                    }
                }
            }
        }

        /**
         * Acts only when the addon operation is an AddonOperation104. It applies every
         * resource-pack addon and then every behavior-pack addon to the world, passing true each
         * time. A null map is skipped.
         */
        private void installAddons(Context context, WorldItem worldItem) {
            AddonOperation operation = AddonManager.getOperation(context);
            if (operation instanceof AddonOperation104) {
                // 安装模块
                Map<PackKey, AddonItem> resourcePackAddons = operation.getResourceAddons(worldItem);
                if (resourcePackAddons != null) {
                    Iterator it = resourcePackAddons.keySet().iterator();
                    while (it.hasNext()) {
                        PackKey packKey = (PackKey) it.next();
                        AddonItem addonItem = resourcePackAddons.get(packKey);
                        operation.applyAddon(addonItem, worldItem, true);
                    }
                }
                Map<PackKey, AddonItem> behaviorAddons = operation.getBehaviorAddons(worldItem);
                if (behaviorAddons != null) {
                    Iterator it = behaviorAddons.keySet().iterator();
                    while (it.hasNext()) {
                        PackKey packKey = (PackKey) it.next();
                        AddonItem addonItem = behaviorAddons.get(packKey);
                        operation.applyAddon(addonItem, worldItem, true);
                    }
                }
            }
        }
    }


}
