/*
 * Coordinates the in-game floating overlay, made of a logo, a local-world panel and a remote-world
 * panel that share one click listener. Every change of which one is visible goes to mHandler as a
 * message with what 256, whose arg1 picks the layout. As the launcher's event listener it routes
 * map, stop and activity-result callbacks to the remote panel in a remote world and to the local
 * panel otherwise, and it sizes the quick chest-fill popup. init() must run before clicks act, and
 * onDestory undoes the constructor's registrations.
 */
package dev.imaster.mcpe.mcfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.applovin.AppLovinAdManager;
import dev.imaster.mcpe.datatracker.MMAdjustTracker;
import dev.imaster.mcpe.screenrecorder.core.HomeReceiver;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.pesdk.launcher.LauncherEventListener;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtItemInventory;
import dev.imaster.pesdk.mcfloat.func.DtItemLimit;

public class FloatManager implements FloatSkinManager.FloatSkinChangeListener, LauncherEventListener {
    /**
     * View tags read by MainClickListener: a click on a view tagged 125 opens the panel for the
     * current world, while 123 or 124 collapse back to the logo.
     */
    public static final int MAINVIEW_KEY_TAG = 123;
    public static final int REMOTE_MAINVIEW_KEY_TAG = 124;
    public static final int MAINLOG_KEY_TAG = 125;
    private final String TAG = "windows";
    private AppLovinAdManager appLovinAdManager;
    FloatMainLogo mMainLogo = null;
    FloatMainView mMainFrame = null;
    FloatMainRemoteView mMainRemoteFrame = null;

    PopupWindow fastChestSwitch; //添加物品开关
    boolean fastChestSwitchState = false;//物品开关状态
    boolean isFirstBoxToast = false;//第一次添加盒子弹toast
    Activity mContext = null;
    /**
     * Set by init(); until then MainClickListener ignores every click.
     */
    boolean hasInit = false;
    /**
     * Starting at 0 makes the first onChestStateChanged size the popup, unless the runtime reports
     * a GUI scale of exactly 0.
     */
    private float oldGUIscale = 0; //上次使用的GUIscale

    LauncherRuntime launcherRuntime = null;

    private View.OnClickListener mClickListener = new MainClickListener(this);
    /**
     * Set by MainHandler around each layout change; a message handled while it is set is dropped,
     * not retried.
     */
    volatile boolean logoLocked = false;

    @SuppressLint("HandlerLeak")
    Handler mHandler =  new MainHandler(this);

    //Home事件处理
    private HomeReceiver homeReceiver;
    /**
     * Receives what HomeReceiver posts when the system closes its dialogs, for example on a
     * home-key press.
     */
    Handler homeHandler = new HomeHandler(this);

    public static void hideSystemUI(){
        Activity activity = LauncherManager.getInstance().getLauncherRuntime().getMcActivity();
        // IMMERSIVE_STICKY only exists from API 19, so older devices keep their system bars.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            View decorView = activity.getWindow().getDecorView();
            if(decorView != null)
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    public FloatManager(Activity ctx) {
        mContext = ctx;
        FloatSkinManager.getInstance().addFloatSkinChangeListener(this);
        mMainLogo = new FloatMainLogo(ctx, mClickListener);
        mMainFrame = new FloatMainView(ctx, mClickListener);
        mMainRemoteFrame = new FloatMainRemoteView(ctx, mClickListener);

        // Registered against the Activity here and unregistered in onDestory, so each FloatManager
        // must reach onDestory to release it.
        homeReceiver = new HomeReceiver(homeHandler);
        mContext.registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        launcherRuntime = LauncherManager.getInstance().getLauncherRuntime();
        launcherRuntime.setEventListener(this);

        //AppLovin广告加载
        appLovinAdManager = new AppLovinAdManager(mContext);
        appLovinAdManager.initDialog();
        appLovinAdManager.scheduleRetry(AppLovinAdManager.defaultDelays);
    }


    public void recycle() {
        mMainLogo.recycle();
        mMainFrame.recycle();
        mMainRemoteFrame.recycle();
    }

    private void closeMainView() {
        // arg1 18 shows only the logo and hides both panels.
        mHandler.sendMessage(mHandler.obtainMessage(256, 18, 18));
    }

    //不需要显示任何UI工具视图
    private void closeAllView() {
        // arg1 16 hides the logo and both panels.
        mHandler.sendMessage(mHandler.obtainMessage(256, 16, 16));
    }

    public void init() {
        mMainLogo.init();

        mMainFrame.init();

        mMainRemoteFrame.init();

        DtItemInventory.init();
        // 物品添加数量限制 (read once here; FloatMainView caps its adds with it)
        DtItemLimit.loadData(mContext);

        hasInit = true;
        if (hasInit) {
            // After init the overlay starts collapsed, with only the logo visible.
            closeMainView();
        }
    }

    @Override
    public void onCloseGame() {

    }

    @Override
    public void onFreeMap(String mapId) {
        // Collapses any open panel to the logo before the map is released.
        closeMainView();
        // Only the panel that received the map frees it (the local panel's map backup was never
        // set up in a remote world).
        if (launcherRuntime.isRemoteWorld()) {
            mMainRemoteFrame.onFreeMap(mapId);
        } else {
            mMainFrame.onFreeMap(mapId);
        }
        // Quick fill is switched off in the runtime and the flag cleared, so the next world starts
        // with it off; the checkbox is only brought back in line on the next onChestStateChanged.
        if (fastChestSwitchState == true) {
            launcherRuntime.setFastAddItem(false);
            fastChestSwitchState = false;
        }
    }

    @Override
    public void onLoadMap(String mapId) {
        if (ToolUtils.hasResourceUsing(mContext)){
            MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
        }
        if (launcherRuntime.isRemoteWorld()) {
            mMainRemoteFrame.onLoadMap(mapId);
        }else{
            mMainFrame.onLoadMap(mapId);
        }
    }

    @Override
    public void onLoadNetMap() {
        // In a network world that is not LAN every overlay view is hidden, but both panels are
        // told about the load either way.
        if(!launcherRuntime.isLanWorld()) {
            closeAllView();
        }
        //网络地图接收
        mMainFrame.onLoadNetMap();
        mMainRemoteFrame.onLoadNetMap();
    }


    @Override
    public void onStartGame() {
        mMainFrame.onStartGame();
    }

    @Override
    public void onScreenShotSucceed(Bitmap bitmap, String filePath) {
        mMainFrame.onScreenShotSucceed(bitmap, filePath);
    }

    @Override
    public void onChestStateChanged(int stateParam, int guiBlocks) {
        float GUIscale = launcherRuntime.getGUIscale();
        //定义弹窗
        if (fastChestSwitch == null) {
            fastChestSwitch = new PopupWindow(mContext);
            fastChestSwitch.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.fast_chest_layout_background));
            View view = LayoutInflater.from(mContext).inflate(R.layout.fast_chest_layout, null);
            CheckBox fastCheck = (CheckBox) view.findViewById(R.id.fast_check);
            fastCheck.setChecked(fastChestSwitchState);
            LinearLayout ly_check = (LinearLayout) view.findViewById(R.id.ly_check);
            ly_check.setOnClickListener(new FastCheckClickListener(this, fastCheck));

            launcherRuntime.setFastAddItem(fastChestSwitchState);
            fastCheck.setOnCheckedChangeListener(new FastCheckChangeListener(this));
            fastChestSwitch.setContentView(view);
        } else {
            // If the box was checked and onFreeMap has since cleared the flag, setChecked(false)
            // fires FastCheckChangeListener, which only repeats setFastAddItem(false).
            CheckBox fastCheck = (CheckBox) fastChestSwitch.getContentView().findViewById(R.id.fast_check);
            fastCheck.setChecked(fastChestSwitchState);
        }

        //GUIScale变化就更新小弹窗大小
        if (GUIscale != oldGUIscale) {
            oldGUIscale = GUIscale;

            float density = FloatContext.getDensity();  //当前系统屏幕密度
            // Width is half the screen less 20 dp: a 1080 px wide screen at density 3 gives 540 −
            // 60 = 480 px.
            fastChestSwitch.setWidth((int) (mContext.getWindowManager().getDefaultDisplay().getWidth() / 2 - 20 * FloatContext.getDensity()));//设置宽度
            // Only a density of exactly 3 takes the smaller factors: at GUI scale 2 the height is
            // 6 × 3 × 2 = 36 px, while density 2 at the same scale gives 10 × 2 × 2 = 40 px.
            if (density == 3) {
                fastChestSwitch.setHeight((int) (6 * FloatContext.getDensity() * GUIscale));//设置高度
            } else {
                fastChestSwitch.setHeight((int) (10 * FloatContext.getDensity() * GUIscale));//设置高度
            }
            CheckBox cb = (CheckBox) fastChestSwitch.getContentView().findViewById(R.id.fast_check);
            TextView tv = (TextView) fastChestSwitch.getContentView().findViewById(R.id.tv_lable);
            LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // At scale 2 the checkbox is 42 by 30 px at density 3, and 52 by 32 px at density 2.
            if (density == 3) {
                checkParams.height = (int) ((5 * FloatContext.getDensity()) * GUIscale);
                checkParams.width = (int) ((7 * FloatContext.getDensity()) * GUIscale);
            } else {
                checkParams.height = (int) ((8 * FloatContext.getDensity()) * GUIscale);
                checkParams.width = (int) ((13 * FloatContext.getDensity()) * GUIscale);
            }
            cb.setLayoutParams(checkParams);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Zero width with weight 1 lets the label take all the row width the checkbox leaves.
            labelParams.width = 0;
            labelParams.weight = 1;
            labelParams.gravity = Gravity.CENTER;
            if (density == 3) {
                labelParams.height = (int) ((5 * FloatContext.getDensity()) * GUIscale);
                // The product is truncated before being used as sp: 0.8 × 3 × 2 = 4.8 becomes 4
                // sp, and density 2 at scale 2 gives 8 sp.
                tv.setTextSize((int) (0.8 * FloatContext.getDensity() * GUIscale));
                labelParams.leftMargin = (int) (4 * FloatContext.getDensity());
            } else {
                labelParams.height = (int) ((10 * FloatContext.getDensity()) * GUIscale);
                tv.setTextSize((int) (2 * FloatContext.getDensity() * GUIscale));
                labelParams.leftMargin = (int) (8 * FloatContext.getDensity());
            }
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLayoutParams(labelParams);
        }

        // The popup is shown on the UI thread, carrying the chest's guiBlocks and the scale read
        // above.
        mContext.runOnUiThread(new ShowFastChestRunnable(this, guiBlocks, GUIscale));
    }

    @Override
    public void onSkinChanged() {
        if (mMainFrame != null) {
            mMainFrame.onSkinChanged();
        }
    }

    /**
     * 快速添加物品弹窗toast标题
     */
    public void showFastCheckToast(float gui_scale) {
        // Grows with the GUI scale but is capped at 16: density 3 and scale 2 give 12, while scale
        // 3 would give 18 and is clamped to 16.
        int textSize = (int) (2 * FloatContext.getDensity() * gui_scale); //字体大小，最大为16sp
        textSize = Math.min(textSize, 16);
        int paddingSize = (int) (15 * FloatContext.getDensity()); //两边padding值
        View layout = LayoutInflater.from(mContext).inflate(R.layout.my_left_toast, null);
        Toast toast = new Toast(mContext);
        toast.setView(layout);
        TextView tv = (TextView) layout.findViewById(R.id.tv_toast);
        tv.setText(R.string.mcfloat_quic_chest_fill_tip);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(textSize);
        tv.setPadding(paddingSize, 0, paddingSize, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = (int) ((10 * FloatContext.getDensity()) * gui_scale);
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);

        // Placed from the top-left at half the screen width less 15 dp: 1080 px at density 3 and
        // scale 2 gives x = 540 − 45 = 495 and y = 6.
        toast.setGravity(Gravity.LEFT | Gravity.TOP, (int) (mContext.getWindowManager().getDefaultDisplay().getWidth() / 2 - 15 * FloatContext.getDensity()), (int) (gui_scale * FloatContext.getDensity()));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onNetConnect() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routed like onLoadMap and onStop: the remote panel handles remote worlds.
        if (launcherRuntime.isRemoteWorld()) {
            mMainRemoteFrame.onActivityResult(requestCode, resultCode, data);
        } else {
            mMainFrame.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        // HomeHandler also calls this when the system dialogs close.
        if (launcherRuntime.isRemoteWorld()) {
            mMainRemoteFrame.onStop();
        } else {
            mMainFrame.onStop();
        }

    }

    @Override
    public void onDestory() {
        // Undoes the constructor's skin-listener and receiver registrations.
        FloatSkinManager.getInstance().removeFloatSkinChangeListener(this);
        if (homeReceiver != null) {
            mContext.unregisterReceiver(homeReceiver);
        }
    }

    @Override
    public void onFloatSkinChanged(String skinName) {
        // A float-skin change redraws the logo and the local panel, whereas the launcher's
        // onSkinChanged reaches only the local panel.
        mMainLogo.setLogo(false);
        mMainFrame.refresh();
    }

}
