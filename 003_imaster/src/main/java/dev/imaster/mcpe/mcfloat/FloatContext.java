package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.util.DisplayMetrics;

public class FloatContext {
    /**
     * Must be set through initContext before getDensity is called, or it throws.
     */
    private static Context mAppContext = null;
    public static void initContext(Context context){
        mAppContext = context;
    }

    /**
     * Density of the context passed to initContext.
     */
    public static float getDensity() {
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
}
