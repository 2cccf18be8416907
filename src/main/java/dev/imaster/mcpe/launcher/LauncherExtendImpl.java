/*
 * Plugs the app into the game launcher's lifecycle and forwards analytics calls to Tracker. Before
 * the game activity is created it sets up the float context, event bus registration and enabled
 * scripts, then shows a black loading overlay. The overlay is removed when the start screen is
 * reported or after one minute. After creation the floating window is initialised, and on destroy
 * it is recycled and pending timeouts are cancelled. Map statistics are held between
 * saveGameRoadData and reportGameRoadData, which sends them once.
 */
package dev.imaster.mcpe.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.common.eventbus.EventBusManager;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.entity.config.ConfigManager;
import dev.imaster.mcpe.mcfloat.FloatContext;
import dev.imaster.mcpe.mcfloat.FloatManager;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.pesdk.launcher.LauncherExtend;
import dev.imaster.pesdk.launcher.LauncherFunc;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.launcher.LauncherVersion;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdk.mcfloat.util.LauncherUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LauncherExtendImpl implements LauncherExtend {
    /**
     * A new one is made on each showLoadingWindow call to post the one-minute auto-hide; its
     * pending callbacks are cleared on hide and on activity destroy.
     */
    private Handler handler;

    /**
     * Full-screen black overlay; it is null when not shown, so the next show builds a fresh one.
     */
    private RelativeLayout loadingView;
    private WindowManager windowManager;

    private FloatManager floatMgr;

    /**
     * Statistics of the last map, set by saveGameRoadData and cleared by reportGameRoadData; null
     * means nothing is waiting.
     */
    private Map<Integer, Integer> gameRoadData;

    public LauncherExtendImpl() {
    }

    @Override
    public void loadExternalScripts() {
        ToolUtils.loadExternalScriptsaCB();
    }

    @Override
    public void loadExternalModpkg() {
        ToolUtils.loadAllEnabledModPkgTexturePack();
    }

    @Override
    public void loadExternalDwPkgs() {
    }

    @Override
    public void reportEvent(Context mcContext, String eventLabel, String eventAction) {
        Tracker.reportEvent(mcContext, eventLabel, eventAction);
    }

    @Override
    public void reportEvent(Context mcContext, String eventID, String eventLabel, boolean eventRepeat) {
        Tracker.reportEvent(mcContext, eventID, eventLabel, eventRepeat);
    }

    @Override
    public void reportEventParams(Context mcContext, String eventID, HashMap<String, String> paramMap) {
        Tracker.reportEventParams(mcContext, eventID, paramMap);
    }

    @Override
    public void onScreenChanged(String screen) {
        // Reaching the start screen ends loading, so the overlay is removed before the timeout
        // fires.
        if ("start_screen".equalsIgnoreCase(screen)) {
            hideLoadingWindow();
        }
    }


    final void hideLoadingWindow() {
        try {
            // getParent() is non-null only after a successful addView, so a failed add leaves
            // nothing to remove.
            if (loadingView != null && loadingView.getParent() != null && windowManager != null) {
                windowManager.removeView(loadingView);
                if (handler != null) {
                    // Cancels the pending one-minute timeout so hideLoadingWindow does not run
                    // again.
                    handler.removeCallbacksAndMessages(null);
                }
                loadingView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingWindow(Context ctx) {
        LauncherVersion lVersion = LauncherManager.getInstance().getLauncherVersion();
        if (lVersion == null) return;
        // The overlay is shown only for these launcher versions; all others return before any
        // window work.
        boolean needDoIt = (lVersion.isMc015() || lVersion.isMc016() || lVersion.isMc017() || lVersion.isMc100() || lVersion.isMc101() || lVersion.isMc102());
        if (!needDoIt) return;

        windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        wmParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        // Reuses an overlay still held; hideLoadingWindow nulls it, so after a hide a new one is
        // built.
        if (loadingView == null) {
            loadingView = new RelativeLayout(ctx);

            loadingView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            loadingView.setBackgroundColor(Color.BLACK);
        }

        try {
            windowManager.addView(loadingView, wmParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hide the loading window after one minute at the latest
        handler = new Handler();
        // A Handler made with no arguments uses the calling thread's looper, so the timeout runs
        // on that thread; hideLoadingWindow copes with an overlay that is already gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWindow();
            }
        }, 1000 * 60);
    }

    @Override
    public void beforeCreateActivity(Activity activity) {
        FloatContext.initContext(activity);

        // Registered here and unregistered in beforeFinishActivity, so these two calls must stay
        // paired.
        EventBusManager.register(this);

        LauncherFunc func = LauncherManager.getInstance().getLauncherFunc();
        LauncherRuntime rt = LauncherManager.getInstance().getLauncherRuntime();

        // With the floating window on, every internal script is saved as enabled and then the
        // listed names are stripped out. With it off, sprint is turned off and the enabled set is
        // emptied.
        if (PrefUtil.getFloatingWindowStatue(activity)) {
            floatMgr = new FloatManager(activity);
            List<String> allens = ToolUtils.getAllInternalScripts(activity);
            // A null or empty list leaves the saved set as it was.
            if (allens != null && allens.size() > 0) {
                Set<String> scripts = new HashSet<String>();
                scripts.addAll(allens);
                func.saveEnabledScripts(scripts);
            }
            adjustLoadedScripts();
        } else {
            rt.enableSprintRunInternal(false);
            // Remove all
            func.clearEnabledScripts();
        }

        DtContextHelper.initMcFloat(activity);
        checkIfNeedOpenJsOrModpkg(activity);

        // Runs last, after scripts and packages are set; the overlay stays until the start screen
        // or the timeout.
        showLoadingWindow(activity);
    }

    @Override
    public void afterCreateActivity(Activity activity) {
        if (floatMgr != null) {
            try {
                // A failing init is only logged, and the activity carries on without the floating
                // window.
                floatMgr.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterDestroyActivity(Activity activity) {
        try {
            if (floatMgr != null) {
                floatMgr.recycle();
                // The extension outlives the activity: a new game activity gets a new window.
                floatMgr = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

        } catch (Exception e) {
            // Any failure during teardown ends the whole app process.
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void beforeFinishActivity(Activity activity) {
        EventBusManager.unregister(this);
        ToolUtils.updatePraiseInfo(activity, false, true, false);
    }

    @Override
    public void onResume(Activity activity) {
        Tracker.reportResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Tracker.reportPause(activity);
    }

    @Override
    public void showMsgInGame(Activity mcContext, String msg) {
        View coustomLayout = LayoutInflater.from(mcContext).inflate(R.layout.mcpe_load_plugin_view, null);
        TextView printInfo = (TextView) coustomLayout.findViewById(R.id.print_info);
        printInfo.setText(msg);
        Toast toastPrint = new Toast(mcContext);
        DisplayMetrics dp = mcContext.getResources().getDisplayMetrics();
        // Nothing is shown in portrait, where width is smaller than height; the layout has already
        // been inflated by this point.
        if (dp.widthPixels < dp.heightPixels) return;
        // The vertical offset is 32% of the width; for example, a 1920-pixel-wide screen gives
        // (int)(1920 * 0.32) = 614 pixels below the centre.
        toastPrint.setGravity(Gravity.CENTER, 0, (int) (dp.widthPixels * 0.32));
        toastPrint.setDuration(Toast.LENGTH_SHORT);
        toastPrint.setView(coustomLayout);
        toastPrint.show();
    }

    @Override
    public void reportCrash(String desc) {
        Tracker.reportCrash(MyApplication.getApplication(), desc);
    }

    @Override
    public void reportCrash(String desc, Exception ex) {
        Tracker.reportCrash(MyApplication.getApplication(), desc, ex);
    }

    @Override
    public int getScreenShotWatermarkResId() {
        return R.drawable.watermark;
    }

    @Override
    public void dispatchOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the floating window only while one exists; otherwise they are dropped.
        if (floatMgr != null) {
            floatMgr.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onnActivityPauseEvent(Activity activity) {}

    @Override
    public void onActivityResumeEvent(Activity activity) {}

    private void adjustLoadedScripts() {
        // Names are matched by exact equals, so any other spelling of a listed name stays enabled.
        Set<String> scriptSet = LauncherUtil.getEnabledScripts();
        boolean change = false;
        if (containScript(scriptSet, "\u75be\u8dd1_0.10.js")) {
            removeScriptName(scriptSet, "\u75be\u8dd1_0.10.js");
            change = true;
        }

        if (containScript(scriptSet, "\u5c0f\u5730\u56fe_0.10.js")) {
            removeScriptName(scriptSet, "\u5c0f\u5730\u56fe_0.10.js");
            change = true;
        }

        if (containScript(scriptSet, "\u6b7b\u4ea1\u540e\u7269\u54c1\u4e0d\u6389\u843d_0.10.js")) {
            removeScriptName(scriptSet, "\u6b7b\u4ea1\u540e\u7269\u54c1\u4e0d\u6389\u843d_0.10.js");
            change = true;
        }

        if (containScript(scriptSet, "\u751f\u7269\u663e\u8840_0.10.js")) {
            removeScriptName(scriptSet, "\u751f\u7269\u663e\u8840_0.10.js");
            change = true;
        }

        // Saves only when at least one entry was removed.
        if (change) {
            LauncherManager.getInstance().getLauncherFunc().saveEnabledScripts(scriptSet);
        }
    }

    private void checkIfNeedOpenJsOrModpkg(Context act) {
        // Loads the config, then switches JS and mod packages on whatever it holds.
        ConfigManager.getInstance(act).getConfig();
        PrefUtil.enableJs(act, true);
        PrefUtil.enableModpkg(act, true);
    }

    /**
     * Removes the first equal entry and stops; in a Set there is at most one.
     */
    private void removeScriptName(Set<String> scs, String script) {
        Iterator<String> it = scs.iterator();
        while (it.hasNext()) {
            String s = it.next();
            if (s.equals(script)) {
                it.remove();
                break;
            }
        }
    }

    /**
     * Linear scan with equals; the result is returned boxed as Boolean.
     */
    private Boolean containScript(Set<String> scs, String script) {
        for (String s : scs) {
            if (s.equals(script)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the statistics of the last map, once.
     */
    @Override
    public void reportGameRoadData() {
        // Nothing is sent if no data was saved or it has already been sent.
        if (gameRoadData == null) return;
        HashMap<String, String> params = new HashMap<String, String>();
        // Keys and values become decimal strings; for example, entry 101 -> 3 becomes "101" ->
        // "3".
        for (Map.Entry<Integer, Integer> e : gameRoadData.entrySet()) {
            params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        Tracker.reportEventParams(MyApplication.getApplication(), "game_road", params);
        // Cleared so that a second call before the next save sends nothing.
        gameRoadData = null;
    }

	@Override
	public void saveGameRoadData(Map<Integer, Integer> statDataMap) {
		// Keeps the given reference; a later save replaces data not yet reported.
		gameRoadData = statDataMap;
    }

    @Override
    public void reportGameDuration(Context context, String statName,
                                   HashMap<String, String> params, int duration) {
        Tracker.reportGameDuration(context, statName, params, duration);
    }

    @Override
	public boolean isClubMember() { return MyApplication.getApplication().isUserClubMember(); }

	@Override
	public void sethadExitGameAdShown(boolean adShown) { PrefUtil.sethadExitGameAdShown(adShown);}
}
