/*
 * Static holder for the context that the floating widgets measure against, plus a lazily built
 * progress display for saving a recording. initContext must run first, because getDensity
 * dereferences the stored context and getRecordRogress casts it to Activity. Passing a different
 * context drops the cached progress object, so the next request builds one for the new activity.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import dev.imaster.mcpe.screenrecorder.widget.CircluarLoadingUtil;

public class FloatContext {
    private static Context mAppContext = null;
    /** 录屏时等待确认键按下 */
    public static volatile boolean mEnterKeyDown = false;
    /**
     * Created on the first getRecordRogress call and reset to null whenever initContext receives a
     * different context.
     */
    private static RecordRogress mRecordRogress = null;
    public static void initContext(Context context){
        // Comparison is by reference; passing the same context again keeps the existing progress
        // object.
        if (context != mAppContext) {
            mRecordRogress = null;
        }
        mAppContext = context;
    }

    public static float getDensity() {
        // Multiply dp by this value to get pixels, e.g. 50 dp at density 3.0 gives 150 px.
        return mAppContext.getResources().getDisplayMetrics().density;
    }

    /** 获取屏幕密度
     * @param context
     * @return density
     */
    public static float getDensityWithContext(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.density;
    }

    /** 录屏保存进度 (shown over the game activity given to initContext) */
    public static RecordRogress getRecordRogress() {
        if (mRecordRogress == null) {
            mRecordRogress = new RecordRogress(new CircluarLoadingUtil((Activity) mAppContext));
        }
        return mRecordRogress;
    }

    public static class RecordRogress {
        private final CircluarLoadingUtil loadingUtil;

        RecordRogress(CircluarLoadingUtil loadingUtil) {
            this.loadingUtil = loadingUtil;
        }

        /** Shows the percentage; 100 closes the progress dialog. */
        public void showRogress(int percent) {
            if (percent >= 100) {
                loadingUtil.dismiss();
            } else {
                // Below 100 the number is passed both as the progress value and as its label, e.g.
                // 42 shows "42%"; values above 100 also close the dialog.
                loadingUtil.showProgress(percent, percent + "%");
            }
        }
    }
}
