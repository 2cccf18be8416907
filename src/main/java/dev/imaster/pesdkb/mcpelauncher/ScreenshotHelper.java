/*
 * Captures the game screen as a bitmap and either hands it to the running MainActivity through
 * screenshotCallback or writes it to a file under the pictures folder. takeScreenshot asks
 * PixelCopy (Android 7.0+) to copy the activity surface on a short-lived HandlerThread, while
 * takeScreenshot2 reads the current OpenGL viewport on the calling thread and leaves the row flip,
 * JPEG compression and write to a ScreenshotWriter thread; saveScreenShortBitmap feeds a ready
 * bitmap to the same writer. All paths share the static watermark resource set by
 * setWaterMarkFileRes, which must be called first for a logo to appear, and the static
 * referenceImage.
 */
package dev.imaster.pesdkb.mcpelauncher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.PixelCopy;
import android.widget.Toast;

import com.mojang.minecraftpe.MainActivity;

import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdkb.ResourceConstants;
import dev.imaster.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenshotHelper {
    private static int res_id;
    /**
     * While this is null no watermark is drawn on any path; res_id is only read together with it.
     */
    private static Resources mRes = null;
    /** The last bitmap handed to the activity, kept until removeReferenceImage. */
    private static Bitmap referenceImage = null;

    public static void setWaterMarkFileRes(Resources res, int id) {
        mRes = res;
        res_id = id;
    }

    /**
     * Must run on a thread with a current GL context, since it reads the bound viewport (x, y,
     * width, height) and its pixels directly.
     */
    public static void takeScreenshot2 (final String fileName, final boolean isGetBitmap) {
        final int[] screenDim = new int[4];
        GLES10.glGetIntegerv(GLES11.GL_VIEWPORT, screenDim, 0);

        // Four bytes per RGBA pixel; a 1080x1920 viewport needs 1080*1920*4 = 8,294,400 bytes.
        final ByteBuffer buf = ByteBuffer.allocateDirect(screenDim[2] * screenDim[3] * 4);
        GLES10.glReadPixels(
            screenDim[0], screenDim[1], screenDim[2], screenDim[3], GLES10.GL_RGBA, GLES10.GL_UNSIGNED_BYTE, buf
        );
        // Only the readback is synchronous; the buffer passes to the writer thread, which flips,
        // compresses and saves or hands it back.
        new Thread(new ScreenshotWriter(screenDim, buf, fileName, isGetBitmap)).start();
    }

    public static void takeScreenshot(final String fileName, final boolean isGetBitmap) {
        // Defaults to drawing the watermark whenever one has been set.
        takeScreenshot(fileName, isGetBitmap, true);
    }

    /**
     * withWatermark false leaves the logo off even when a watermark is set.
     */
    public static void takeScreenshot(final String fileName, final boolean isGetBitmap, final boolean withWatermark) {
        // PixelCopy.request needs API level 24, so older systems get only the toast and no
        // callback.
        if (android.os.Build.VERSION.SDK_INT <  android.os.Build.VERSION_CODES.N) {
            Toast.makeText(MainActivity.currentMainActivity.get().getApplicationContext(), ResourceConstants.STRING_not_support_befare_7_0, Toast.LENGTH_LONG).show();
        } else {
            int width = MainActivity.currentMainActivity.get().getWindowManager().getDefaultDisplay().getWidth();
            int height = MainActivity.currentMainActivity.get().getWindowManager().getDefaultDisplay().getHeight();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The copy result arrives on this dedicated thread rather than the caller's; each
                // exit path below ends it with quitSafely.
                HandlerThread handlerThread = new HandlerThread("PixelCopier");
                handlerThread.start();
                try {
                PixelCopy.request(MainActivity.currentMainActivity.get().surfaceHolder.getSurface(), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                    @Override
                    public void onPixelCopyFinished(int copyResult) {
                        if (copyResult == PixelCopy.SUCCESS) {
                            // The logo is added only when the caller asks for it and a resource
                            // was set; otherwise mixBitmap is the captured bitmap itself.
                            Bitmap mixBitmap = (withWatermark && mRes != null) ? mixImage(bitmap) : bitmap;
                            // In this mode nothing is saved or recycled here: the bitmap goes to
                            // the activity and is kept in referenceImage.
                            if (isGetBitmap) {
                                runCallBack(null,mixBitmap,fileName);
                                handlerThread.quitSafely();
                                return;
                            }
                            File file = createOutputFile(fileName);
                            boolean saved = Util.saveBitmapToFile(mixBitmap , file);
                            // A failed save produces no callback.
                            if (!saved) {
                                Log.e("", "Failed to save screenshot: " + file);
                            } else if (!isFullPath(fileName)) {
                                runCallBack(file,null,null);
                            } else {
                                runCallBack(null,null,fileName);
                            }

                            // Without a watermark bitmap and mixBitmap are the same object, and
                            // the isRecycled check keeps the second recycle from running on it.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            if (mixBitmap != null && !mixBitmap.isRecycled()) {
                                mixBitmap.recycle();
                            }
                        } else {
                            Log.e("", "Failed to copyPixels: " + copyResult);
                        }
                        handlerThread.quitSafely();
                    }
                }, new Handler(handlerThread.getLooper()));
                } catch (RuntimeException e) {
                    // If the request itself throws, the handler thread is stopped here, since no
                    // listener will ever run to stop it.
                    handlerThread.quitSafely();
                    throw e;
                }
            }
        }
    }

    /** A full path under external storage is used as it is; anything else is a name prefix. */
    private static boolean isFullPath(String fileName) {
        // A null name is not a full path, so it becomes a prefix; string concatenation then gives
        // a file named "null-...".
        return fileName != null && fileName.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    private static File createOutputFile(String fileName) {
        File retFile;
        // A full path is used even if the file exists, so an earlier file at that path may be
        // overwritten.
        if (isFullPath(fileName)) {
            retFile = new File(fileName);
        } else {
            File allPicturesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File picturesFolder;
            // The config region picks one of two subfolders of the public pictures directory;
            // region 1 takes the first.
            if (1 == LauncherManager.getInstance().getConfig().region) {
                picturesFolder = new File(allPicturesFolder, "mctools");
            } else {
                picturesFolder = new File(allPicturesFolder, "mcpemaster");
            }
            picturesFolder.mkdirs();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US);
            String currentTime = simpleDateFormat.format(new Date());
            // With prefix "shot" the name follows shot-yyyy-MM-dd-HH-mm.jpg; the time has minute
            // precision, so repeat shots in one minute collide.
            retFile = new File(picturesFolder, fileName + "-" + currentTime + ".jpg");
            int postFix = 1;
            // Collisions get suffixes starting at _2, since postFix is pre-incremented from 1:
            // shot-…_2.jpg, then _3.jpg.
            while (retFile.exists()) {
                retFile = new File(picturesFolder, fileName + "-" + currentTime + "_" + (++postFix) + ".jpg");
            }
        }
        return retFile;
    }

    private static void runCallBack(final File file, Bitmap bm,String savePath) {
        if (bm != null) {
            // Only a bitmap handed over is remembered; file and path callbacks leave the previous
            // referenceImage in place.
            referenceImage = bm;
        }
        // The activity reference may be absent or empty; then nothing is delivered, though
        // referenceImage is still set.
        if (MainActivity.currentMainActivity != null) {
            MainActivity main = MainActivity.currentMainActivity.get();
            if (main != null) {
                main.screenshotCallback(file, bm,savePath);
            }
        }
    }

    private static Bitmap mixImage(Bitmap src) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the logo's size, without loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mRes, res_id, options);
        int logo_width = options.outWidth;
        int logo_height = options.outHeight;

        int w = src.getWidth();
        int h = src.getHeight();

        // Shrinks the logo to at most half the width, then half the height, keeping its aspect
        // ratio in integer math: an 800x200 logo on a 1080x1920 shot becomes 540x135, since
        // 540*200/800 = 135.
        if (logo_width > w / 2) {
            logo_height = (w / 2) * logo_height / logo_width;
            logo_width = w / 2;
        }
        if (logo_height > h / 2) {
            logo_width = (h / 2) * logo_width / logo_height;
            logo_height = h / 2;
        }

        options.inJustDecodeBounds = false;
        options.outWidth = logo_width;
        options.outHeight = logo_height;
        Bitmap logo = BitmapFactory.decodeResource(mRes, res_id, null);
        Bitmap newBitmap = Bitmap.createBitmap(src);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();

        //适配
        int margin_right = 24;
        int margin_bottom = 24;
        Bitmap newLogo = Bitmap.createScaledBitmap(logo, logo_width, logo_height, true);
        if (w < 1920 && w>=1024) {
            margin_right=18;
            margin_bottom=18;
        }else if (w < 1024 ) {
            margin_right=14;
            margin_bottom=14;
        }

        // Alpha 180 of 255 makes the logo semi-transparent.
        paint.setAlpha(180);
        // Places the logo at the bottom-right corner: for the 540x135 logo on 1080x1920, x =
        // 1080-540-18 = 522 and y = 1920-135-18 = 1767.
        canvas.drawBitmap(newLogo, Math.abs(w - newLogo.getWidth() - margin_right), Math.abs(h - newLogo.getHeight() - margin_bottom), paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // newLogo is the same object as logo when no scaling was needed; the second recycle then
        // finds it already recycled.
        logo.recycle();
        newLogo.recycle();
        return newBitmap;
    }

    /**
     * Drops the last bitmap handed to the activity without recycling it: a preview may still show
     * it and a save worker may still draw it (the workers free it themselves after copying).
     */
    public static void removeReferenceImage() {
        referenceImage = null;
    }

    /**
     * A null bitmap is ignored. Otherwise the writer watermarks it when a resource is set, saves
     * it and then recycles it, so the caller must not use it afterwards.
     */
    public static void saveScreenShortBitmap(final Bitmap bmp, final String path) {
        if (bmp != null) {
            new Thread(new ScreenshotWriter(bmp, path)).start();
        }
    }

    /**
     * Runs on its own thread and works in one of two modes chosen by the constructor: a raw GL
     * buffer to turn into a bitmap, or a ready bitmap to save.
     */
    private static final class ScreenshotWriter implements Runnable {
        private int[] screenDim;
        private ByteBuffer buf;
        private String fileName;
        private Bitmap bmp;
        private boolean isGetBitmap;

        public ScreenshotWriter(int[] screenDim, ByteBuffer buf, final String fileName,boolean isGetBitmap) {
            this.screenDim = screenDim;
            this.buf = buf;
            this.fileName = fileName;
            this.isGetBitmap = isGetBitmap;
        }

        /**
         * isGetBitmap keeps its default false here, so this mode always saves and never hands the
         * bitmap back.
         */
        public ScreenshotWriter(final Bitmap bmp,final String fileName){
            this.bmp = bmp;          
            this.fileName = fileName;
        }

        @Override
        public void run() {
            if (bmp == null) {
            	int width = screenDim[2];
                int height = screenDim[3];
                // An empty viewport ends the run without saving and without a callback.
                if (width < 1 || height < 1) {
                    return;
                }
                bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                buf.rewind();
                // flip the rows vertically, GL reads bottom-up
                final byte[] tmp = new byte[width * 4 * 2];
                final int width4 = width * 4;
                // Swaps row y with row height-y-1 through tmp; with an odd height the middle row
                // stays where it is.
                for (int y = 0; y < height / 2; y++) {
                    buf.position(y * 4 * width);
                    buf.get(tmp, 0, width4);
                    buf.position((height - y - 1) * width4);
                    buf.get(tmp, width4, width4);
                    buf.position((height - y - 1) * width4);
                    buf.put(tmp, 0, width4);
                    buf.position(y * width4);
                    buf.put(tmp, width4, width4);
                }
                // copyPixelsFromBuffer reads from the buffer's current position, so the buffer
                // must be rewound after the swaps.
                buf.rewind();
                bmp.copyPixelsFromBuffer(buf);
                // In this mode the unmarked bitmap goes straight to the activity; no watermark is
                // drawn and nothing is saved or recycled.
                if (isGetBitmap) {
                    buf = null;
                    if (bmp != null) {
                        runCallBack(null, bmp, fileName);
                    }
                    return;
                }
            }           
            if(bmp == null){
                runCallBack(null,null,fileName);
                return;
            }
            // Dropping the buffer reference lets the large pixel buffer be collected before
            // compression allocates more memory.
            buf = null;
            Bitmap mixBitmap = null;
            // Unlike takeScreenshot there is no per-call switch: a set resource always adds the
            // logo here.
            if (mRes != null) {
                mixBitmap = mixImage(bmp);
            } else {
                mixBitmap = bmp;
            }
           
            File file = createOutputFile(fileName);
            FileOutputStream fos = null;
            ByteArrayOutputStream baos = null;
            boolean saved = false;
            try {
                baos = new ByteArrayOutputStream();
                mixBitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
                int quality = 95;

                // lower the JPEG quality until the image fits into 350 KB
                while (baos.toByteArray().length / 1024 > 350) {
                    // Quality steps down by 5 from 95 to 5; when it would reach 0 the loop stops
                    // and the quality-5 bytes are written even if still over the limit.
                    quality -= 5;
                    if (quality <= 0) {
                        break;
                    }
                    baos.reset();
                    mixBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                }
                // An IOException or OutOfMemoryError only gets printed, and then no callback
                // fires.
                fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            // Both are recycled after the write attempt, whether or not it succeeded; when no logo
            // was drawn they are one object and the isRecycled check covers the second call.
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
            if (mixBitmap != null && !mixBitmap.isRecycled()) {
                mixBitmap.recycle();
            }

            if (!saved) {
                return;
            }
            // Reports the new file for an automatically named save, or echoes the caller's full
            // path.
            if (!isFullPath(fileName)) {
                runCallBack(file, null ,null);
            } else {
                runCallBack(null,null,fileName);
            }
        }
        /**
         * Same sizing, margins and placement as the outer mixImage; inside this class it shadows
         * the outer method, so run calls this copy.
         */
        private Bitmap mixImage(Bitmap src) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(mRes, res_id, options);
            int logo_width = options.outWidth;
            int logo_height = options.outHeight;

            int w = src.getWidth();
            int h = src.getHeight();

            if (logo_width > w / 2) {
                logo_height = (w / 2) * logo_height / logo_width;
                logo_width = w / 2;
            }
            if (logo_height > h / 2) {
                logo_width = (h / 2) * logo_width / logo_height;
                logo_height = h / 2;
            }

            options.inJustDecodeBounds = false;
            options.outWidth = logo_width;
            options.outHeight = logo_height;
            Bitmap logo = BitmapFactory.decodeResource(mRes, res_id, null);
            Bitmap newBitmap = Bitmap.createBitmap(src);
            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint();

            //适配
            int margin_right = 24;
            int margin_bottom = 24;
            Bitmap newLogo = Bitmap.createScaledBitmap(logo, logo_width, logo_height, true);
            if (w < 1920 && w>=1024) {
                margin_right=18;
                margin_bottom=18;
            }else if (w < 1024 ) {
                margin_right=14;
                margin_bottom=14;
            }

            paint.setAlpha(180);
            canvas.drawBitmap(newLogo, Math.abs(w - newLogo.getWidth() - margin_right), Math.abs(h - newLogo.getHeight() - margin_bottom), paint);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            logo.recycle();
            newLogo.recycle();
            return newBitmap;
        }

        /**
         * Works like the outer createOutputFile.
         */
        private File createOutputFile(String fileName) {
            File retFile;
            if (isFullPath(fileName)) {
                retFile = new File(fileName);
            } else {
                File allPicturesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File picturesFolder;
                if (1 == LauncherManager.getInstance().getConfig().region) {
                    picturesFolder = new File(allPicturesFolder, "mctools");
                } else {
                    picturesFolder = new File(allPicturesFolder, "mcpemaster");
                }
                picturesFolder.mkdirs();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US);
                String currentTime = simpleDateFormat.format(new Date());
                retFile = new File(picturesFolder, fileName + "-" + currentTime + ".jpg");
                int postFix = 1;
                while (retFile.exists()) {
                    retFile = new File(picturesFolder, fileName + "-" + currentTime + "_" + (++postFix) + ".jpg");
                }
            }
            return retFile;
        }

        /**
         * Also writes the outer static referenceImage, so whichever capture delivers a bitmap last
         * is the one kept.
         */
        private void runCallBack(final File file, Bitmap bm,String savePath) {
            if (bm != null) {
                referenceImage = bm;
            }
            if (MainActivity.currentMainActivity != null) {
                MainActivity main = MainActivity.currentMainActivity.get();
                if (main != null) {
                    main.screenshotCallback(file, bm,savePath);
                }
            }
        }
    }
}
