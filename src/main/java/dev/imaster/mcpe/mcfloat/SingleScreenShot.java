package dev.imaster.mcpe.mcfloat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dev.imaster.mcpe.activity.dialog.DialogFactory;
import dev.imaster.pesdk.launcher.LauncherManager;

/**
 * 单次截屏: 等悬浮窗隐藏后, 打开截屏对话框, 由它通过 LauncherRuntime 截取游戏画面。
 * The picture comes back through FloatMainView.onScreenShotSucceed under the name
 * ScreenShortView.SCREEN_SHORT and is shown in the same dialog.
 */
public class SingleScreenShot {

    /**
     * Time given to the float window to leave the screen before the capture.
     */
    private static final long HIDE_DELAY = 300;

    private static SingleScreenShot instance;

    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private SingleScreenShot() {
    }

    public static synchronized SingleScreenShot getInstance(Context context) {
        if (instance == null) {
            instance = new SingleScreenShot();
        }
        instance.mContext = context;
        return instance;
    }

    public void takeThreadScrennShot() {
        final Context context = mContext;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogFactory.ShowScreenShort((Activity) context,
                        LauncherManager.getInstance().getLauncherRuntime(), null, ScreenShortView.SCREEN_SHORT);
            }
        }, HIDE_DELAY);
    }
}
