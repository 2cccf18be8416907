/*
 * Downloads one URL to a file and reports start, progress and finish to a listener on the main
 * thread. startDownload stores the URL and target path in fields, then queues this object on a
 * shared pool. run then calls download, which calls save. The worker and the progress interceptor
 * post Messages to a main-looper Handler, which calls the listener. The finish message also clears
 * the URL from FloatSkinManager's downloading list, which startDownload added it to.
 */
package dev.imaster.mcpe.mcfloat;

import android.os.Handler;
import android.os.Message;

import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.task.DownloadProgressInterceptor;
import dev.imaster.mcpe.task.DownloadService;
import dev.imaster.mcpe.task.ServiceCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class FloatSkinDownloadService implements DownloadProgressInterceptor.DownloadProgressListener, Runnable {

    private static final int START_DOWNLOAD_MESSAGE = 0;
    private static final int START_DOWNLOAD_PROGRESS_UPDATE_MESSAGE = 1;
    private static final int START_DOWNLOAD_FINISHED_MESSAGE = 2;
    /**
     * The pool is static and has three fixed threads, so all instances share it: at most three
     * downloads run at once and the rest wait in its queue.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(3);

    private DownloadService downloadService;
    /**
     * Read by the worker thread and by each handled message, so every callback reports this URL
     * even when a retry fetched a different one.
     */
    String path;
    private String savePath;
    DownloadProgressListener listener;
    private Handler handler;

    public static FloatSkinDownloadService create() {
        return new FloatSkinDownloadService();
    }

    private FloatSkinDownloadService() {
        // The interceptor is handed this object so the service built with it reports bytes read
        // back through onProgressUpdate.
        DownloadProgressInterceptor progressInterceptor = new DownloadProgressInterceptor(this);
        downloadService = ServiceCreator.createService(DownloadService.class, progressInterceptor);
        // Bound to the application's main looper, so listener callbacks run on the UI thread
        // whichever thread sent the message.
        handler = new Handler(MyApplication.getmContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case START_DOWNLOAD_MESSAGE: {
                        if (listener != null) {
                            listener.onStart(path);
                        }
                        break;
                    }
                    case START_DOWNLOAD_PROGRESS_UPDATE_MESSAGE: {
                        if (listener != null) {
                            listener.onProgress(path, msg.arg1);
                        }
                        break;
                    }
                    case START_DOWNLOAD_FINISHED_MESSAGE: {
                        if (listener != null) {
                            listener.onFinish(path);
                        }
                        FloatSkinManager.getInstance().removeFromDownloadList(path);
                        break;
                    }
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    public void startDownload(String path, String savePath) {
        // The fields are set before execute because run reads path and savePath on the worker
        // thread.
        this.path = path;
        this.savePath = savePath;
        executorService.execute(this);
        FloatSkinManager.getInstance().addToDownloadingList(path);
        handler.sendEmptyMessage(START_DOWNLOAD_MESSAGE);
    }

    public void setProgressListener(DownloadProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        download(path);
    }

    /**
     * The finish message is sent once on each path through this method: after a save, after a
     * failed non-CDN response, after a null body, or after an IOException. The CDN retry returns
     * early so that only the nested call sends it.
     */
    private void download(String url) {
        try {
            Call<ResponseBody> task = downloadService.download(url);
            Response<ResponseBody> response = task.execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    save(body.byteStream());
                }
            } else {
                // An unsuccessful response for a CDN URL is retried once with the IDC domain. path
                // itself is kept, so later callbacks report the original URL.
                if (url.contains(Constant.CDN_DOMAIN)) {
                    // The retry sends its own finish message.
                    download(url.replace(Constant.CDN_DOMAIN, Constant.IDC_DOMAIN));
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(START_DOWNLOAD_FINISHED_MESSAGE);
    }

    private void save(InputStream inputStream) {
        // Missing parent directories are created first; a bare filename has no parent and skips
        // this.
        File file = new File(savePath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        InputStream is = inputStream;
        OutputStream os = null;
        // The stream is copied in 2048-byte chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[2048];
        int len;
        try {
            os = new FileOutputStream(file);
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            // Both streams are closed even after a failed write. A partly written file is removed
            // from savePath.
            if (is != null) try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgressUpdate(long bytesRead, long contentLength, boolean done) {
        // A length of zero or less, meaning unknown, reports 0. Rounded, so 511 of 1024 bytes
        // gives 50.
        int progress = contentLength <= 0 ? 0 : (int) (bytesRead * 100.0 / contentLength + 0.5);
        // Runs on the thread doing the network read, so the percentage travels in arg1 to the
        // main-thread handler rather than calling the listener directly.
        Message message = new Message();
        message.what = START_DOWNLOAD_PROGRESS_UPDATE_MESSAGE;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    @Override
    public void notifyContentLength(long contentLength) {

    }

    /**
     * Each callback receives the URL given to startDownload and runs on the main thread. Progress
     * is a rounded percentage.
     */
    public interface DownloadProgressListener {
        void onStart(String path);

        void onProgress(String path, int progress);

        void onFinish(String path);
    }
}
