/*
 * Builds and shows the app's modal dialogs, opens store or browser pages, and starts text share
 * choosers, all through static methods. Many dialog builders follow one pattern: make a title-less
 * Dialog, show it, size its window to the screen width minus 40 pixels, inflate a layout as its
 * content and wire buttons that dismiss it and may answer a McCallback. The choice-dialog
 * overloads decide from version checks and config flags whether a resource may be used, answer
 * "10" or "20", and track a warning event when blocked. The screenshot, map-backup and
 * screen-record dialogs keep their Dialog in static fields. A first call builds the dialog and
 * requests a screenshot, and a later call that carries the bitmap fills in the preview.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.view.CustomTextButton;
import dev.imaster.mcpe.common.utils.DensityUtils;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.entity.MarketInfo;
import dev.imaster.mcpe.entity.McServerVersion;
import dev.imaster.mcpe.entity.config.ConfigManager;
import dev.imaster.mcpe.mcfloat.FloatMainView;
import dev.imaster.mcpe.mcfloat.ScreenShortView;
import dev.imaster.mcpe.mcfloat.model.PrivilegeDescBean;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorder;
import dev.imaster.mcpe.util.ChannelInfo;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.mcpe.util.LauncherMiscUtil;
import dev.imaster.base.util.McInstallInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogFactory {
    /**
     * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000, worked out in int arithmetic.
     */
    private static final int TIME_ONE_HOURE = (1000 * 60 * 60);
    /**
     * One day in milliseconds: 3,600,000 * 24 = 86,400,000. It fits in an int, whose maximum is
     * 2,147,483,647, but multiplying it by 25 or more in int arithmetic overflows (25 days would
     * be 2,160,000,000), so longer spans have to be computed as long.
     */
    public static final int TIME_ONE_DAY = (1000 * 60 * 60 * 24);
    /**
     * Static counters shared by every caller in the process. Both start at 0 and keep their values
     * between calls until something reassigns them.
     */
    private static int sPrivilegeIndex = 0;
    private static int sPrivilegeDescSize = 0;
    /**
     * One AnimationSet shared by all calls to applyDialogAnimation. It is created lazily, and
     * nothing in this class resets it, so once it has started, later calls return before
     * animating.
     */
    private static AnimationSet mAnimationSet;

    /**
     * Fixed feature indices 0 to 6. ANIMAL_GETHER_INDEX is also a case label in the flag switch of
     * the six-argument ShowChoiceDialog, so changing its value changes which flag skips the config
     * check there.
     */
    public static final int AUTOATTRACK_INDEX = 0; //<!-- 实体磁力-->
    public static final int QUICKBUILDING_INDEX = 1; //<!-- 快速建筑-->
    public static final int FLOAT_WINDOW_INDEX = 2; //  <!-- 悬浮窗-->
    public static final int FREE_OF_ADD_INDEX = 3;
    public static final int ANIMAL_GETHER_INDEX = 4; //  <!-- 生物聚集-->
    public static final int AUTO_FORWORD_INDEX = 5; // <!-- 移动自动向前-->
    public static final int CLUB_PRIVILEGE_INDEX = 6; // <!-- 俱乐部-->

    /**
     * Static, so a single list is shared process-wide. It stays null until assigned, and readers
     * must check for that before use.
     */
    private static ArrayList<PrivilegeDescBean> privilegeDescList;

    /**
     * Skips the app-version gate and goes straight to the feature-flag switch, with no minimum
     * version and no resource-version check.
     */
    public static void ShowChoiceDialog(final Activity activity, final boolean isConfirm, final int flag, final McCallback callback){
        ShowChoiceDialog(activity,isConfirm, null, flag, false,callback);
    }

    /**
     * Derives the minimum supported game version from the server list through
     * ToolUtils.getSupportVerson, then runs the app-version gate in the private overload before
     * the feature-flag switch, without the resource-version check.
     */
    public static void ShowChoiceDialog_v2(final Activity activity, final boolean isConfirm,final List<McServerVersion> serverversion,final List<String> appVerison,final int flag,final McCallback callback){
        String minVerion = ToolUtils.getSupportVerson(serverversion);
        ShowChoiceDialog(activity,isConfirm, minVerion, appVerison, flag, false, callback);
    }

    /**
     * Same path as ShowChoiceDialog_v2, except that the resource-version check flag is passed as
     * true.
     */
    public static void ShowChoiceDialog_CheckResVersion(final Activity activity, final boolean isConfirm,final List<McServerVersion> serverversion,final List<String> appVerison,final int flag,final McCallback callback){
        String minVerion = ToolUtils.getSupportVerson(serverversion);
        ShowChoiceDialog(activity, isConfirm, minVerion, appVerison, flag, true, callback);
    }

    /**
     * Gate on ToolUtils.canUseThisResource. A result of 0 goes on to the feature-flag switch. A
     * result of 1 tracks an "app_version" warning and opens the upgrade dialog, and the callback
     * is not invoked on that path. Any other result tracks a "game_version" warning and answers
     * "20".
     */
    private static void ShowChoiceDialog(final Activity activity, final boolean isConfirm, final String minVersion, final List<String> appVerison, final int flag, final boolean isCheckResVersion, final McCallback callBack){
        int index = ToolUtils.canUseThisResource(flag, appVerison);
        if (index == 0) {
            ShowChoiceDialog(activity,isConfirm, minVersion, flag, isCheckResVersion,callBack);
        } else if (index == 1) {
            uploadDownloadWarning(flag, true, isConfirm);
            ShowUpgradeAppDialogForRes(activity);
        } else {
            // Every result other than 0 and 1 lands here, so a result of 2 or -1 both produce the
            // "game_version" warning and the "20" answer.
            uploadDownloadWarning(flag, false, isConfirm);
            callBack.execute("20");
        }
    }

    /**
     * Records a warning event only when isConfirm is false. The reason is "app_version" when
     * isTrun is true and "game_version" otherwise. The same map is passed to Tracker.trackEvent in
     * both map positions.
     */
    public static void uploadDownloadWarning(int flag, boolean isTrun, boolean isConfirm) {
        if (!isConfirm) {
            String reason = isTrun ? "app_version" : "game_version";
            HashMap<String,String> event = new HashMap<String,String>();
            event.put("reason", reason);

            // The flag picks the event name: 0 is the plugin warning, 1 the texture warning and 2
            // the addon warning. Any other flag records nothing, even when isConfirm is false.
            if (flag == 0) {
                Tracker.trackEvent(MyApplication.getmContext(), "plugin_download_warning", event, event);
            } else if (flag == 1) {
                Tracker.trackEvent(MyApplication.getmContext(), "texture_download_warning", event, event);
            } else if (flag == 2) {
                Tracker.trackEvent(MyApplication.getmContext(), "addon_download_warning", event, event);
            }
        }
    }

    /**
     * Returns silently on a null callback. Flags 0, 1 and 2 each check their own support flag in
     * the remote config. When a feature is unsupported, a warning is tracked with the
     * "game_version" reason and "20" is answered. When it is supported, the switch breaks and the
     * final line answers "10".
     */
    public static void ShowChoiceDialog(final Activity activity, final boolean isConfirm, final String minVersion, final int flag, final boolean isCheckResVersion, final McCallback callBack){
        if(callBack==null){
            return;
        }
        // Worked case: flag 1 with texture support off. When isConfirm is false, a texture warning
        // is tracked with reason "game_version"; then the callback gets "20" and the method
        // returns before the final "10".
        switch (flag) {
            case 0:
                if (!ConfigManager.getInstance(MyApplication.getmContext()).getConfig().getIsSupportPlugin()) {
                    uploadDownloadWarning(flag, false, isConfirm);
                    callBack.execute("20");
                    return;
                }

                break;
            case 1:
                if (!ConfigManager.getInstance(MyApplication.getmContext()).getConfig().getIsSupportTexture()) {
                    uploadDownloadWarning(flag, false, isConfirm);
                    callBack.execute("20");
                    return;
                }
                break;
            case 2:
                if (!ConfigManager.getInstance(MyApplication.getmContext()).getConfig().isSupportAddon()) {
                    uploadDownloadWarning(flag, false, isConfirm);
                    callBack.execute("20");
                    return;
                }
                break;
            case 3:
                // Flags 3 and 4 answer "10" at once, without consulting the config.
                callBack.execute("10");
                return;
            case ANIMAL_GETHER_INDEX:
                callBack.execute("10");
                return;
            // Any flag outside 0 to 4 returns with no answer, so a caller waiting on the callback
            // hears nothing for such flags.
            default:
                return;
        }
        // Reached only through the break in cases 0 to 2, when the matching feature is supported.
        callBack.execute("10");
    }

    /**
     * When no minimum version can be derived (null), nothing is shown. Otherwise the version is
     * put into the unmatching_version text, and ShowNoLauncherTipDialog shows it, subject to that
     * method's own preference check.
     */
    public static void showTextureNotSupportDialog(final Context context, final List<McServerVersion > serverversion) {
        String minVersion = ToolUtils.getSupportVerson(serverversion);
        if(minVersion!=null){
            ShowNoLauncherTipDialog(context, String.format(context.getResources().getString(R.string.unmatching_version), minVersion));
        }
    }

    /**
     * Checks only the float-window support flag: "20" when it is off, "10" when it is on. A null
     * callback makes this a no-op, and no warning event is tracked on either branch.
     */
    public static void ShowChoiceDialog4float(final Activity activity,final boolean isConfirm,final String minVersion,final McCallback callBack){
        if(callBack!=null){
            if (!ConfigManager.getInstance(MyApplication.getmContext()).getConfig().getIsSupportFloat()) {
                callBack.execute("20");
                return;
            }
            callBack.execute("10");
        }
    }

    //显示没有游戏或游戏不支持的提示
    public static void ShowLauncherTipDialog(final Context context) {
        // Shown only while PrefUtil.getTipDialog is false. Confirm stores the checkbox state, so
        // confirming with the box checked stores true and later calls skip the dialog, while an
        // unchecked box stores false and the tip appears again.
        try {
            boolean showTip = PrefUtil.getTipDialog(context);
            if(!showTip){
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // The window is resized and given content after show(). When inflate or a lookup
                // fails, the exception is caught below, and the dialog stays on screen.
                dialog.show();


                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Width is the display width in pixels minus 40, so a 1080-pixel-wide screen gives
                // a 1040-pixel dialog; the height wraps the content.
                int width = wm.getDefaultDisplay().getWidth()-40;
                Window window = dialog.getWindow();

                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                LayoutInflater inflater = LayoutInflater.from(context);

                // Inflated with a null parent, so layout_ attributes on the layout's root element
                // are not applied; the window size set above governs instead.
                final View view = inflater.inflate(R.layout.check_box_dialog, null);

                dialog.setContentView(view);

                final CheckBox checkBox = (CheckBox)view.findViewById(R.id.tip);
                final TextView desc = (TextView)view.findViewById(R.id.tip_txt);

                desc.setText(context.getResources().getString(R.string.launcher_tip));
                view.findViewById(R.id.confirm).setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The checkbox state is saved before dismissing, and it decides whether
                        // the next call shows the tip at all.
                        PrefUtil.setTipDialog(context, checkBox.isChecked());
                        dialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so callers get no sign that the dialog
            // failed.
            e.printStackTrace();
        }
    }

    //显示切换世界的提示
    public static void ShowSwitchGameTipDialog(final Context context) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Not cancelable, so the back key does not close it; only the confirm button dismisses
            // it.
            dialog.setCancelable(false);
            dialog.show();


            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()-40;
            Window window = dialog.getWindow();

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(context);

            final View view = inflater.inflate(R.layout.switch_game_dialog, null);

            dialog.setContentView(view);

            ((Button)view.findViewById(R.id.confirm)).setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Confirm closes the dialog, moves the game's resource_packs folder aside
     * (TextureBackupClickListener) and answers "1"; cancel closes it and answers "20".
     */
    public static void ShowDelResTipDialog(final Context context, final McCallback callBack) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.show();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()-40;
            Window window = dialog.getWindow();

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(context);

            final View view = inflater.inflate(R.layout.del_respack_dialog_layout, null);

            dialog.setContentView(view);

            ((Button)view.findViewById(R.id.confirm)).setOnClickListener(new TextureBackupClickListener(dialog, callBack));

            ((Button)view.findViewById(R.id.del_pack_cancel)).setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Cancel dismisses first and then answers "20". The dialog keeps the default
                    // cancelable setting, so the back key closes it without reaching either button
                    // listener, and the callback is not called at all.
                    callBack.execute("20");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //显示提示好评的窗口
    public static void ShowPraiseTipDialog(final Activity activity) {
        // The pop event is tracked before the try block, so it is counted even when building the
        // dialog fails.
        Tracker.onEvent("praise_tip_pop");
        try {
            final Dialog dialog = new Dialog(activity);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Outside touches are ignored; the buttons or the back key close the dialog.
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();


            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()-40;
            Window window = dialog.getWindow();
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(activity);

            final View view = inflater.inflate(R.layout.rating_dialog, null);

            dialog.setContentView(view);

            View later = view.findViewById(R.id.later_btn);
            View go = view.findViewById(R.id.praise_btn);

            later.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // "Later" runs PraiseLaterClickListener first, then calls
                    // PrefUtil.setPraiseTip and tracks the later event.
                    new PraiseLaterClickListener(activity, dialog).onClick(v);
                    PrefUtil.setPraiseTip(activity);
                    Tracker.onEvent("praise_tip_pop_later");
                }
            });

            go.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // "Praise" calls PrefUtil.setPraiseTip before PraiseNowClickListener runs, so
                    // the preference is written even if that listener leaves the app; the order is
                    // the reverse of the "later" button.
                    PrefUtil.setPraiseTip(activity);
                    new PraiseNowClickListener(activity, dialog).onClick(v);
                    Tracker.onEvent("praise_tip_pop_toPraise");
                }
            });
            // The key listener only adds tracking. It returns false for keys other than back, so
            // the dialog's default key handling still runs for them.
            dialog.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    // For the home key, the top running task's activity class is compared with a
                    // fixed home-launcher class name, and the preview event is tracked only when
                    // they match; returning false leaves the key to default handling.
                    if (keyCode == KeyEvent.KEYCODE_HOME) {
                        if (am.getRunningTasks(1).get(0).topActivity.getClassName().equals("com.android.launcher2.Launcher")) {
                            Tracker.onEvent("praise_tip_pop_preview");
                        }
                        return false;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // A back press delivers both ACTION_DOWN and ACTION_UP to this listener;
                        // counting only ACTION_UP tracks one event per press.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            Tracker.onEvent("praise_tip_pop_back");
                        }
                        // PraiseLaterKeyListener's return value decides whether the back event is
                        // consumed, and so whether the dialog's own cancel runs.
                        return new PraiseLaterKeyListener(activity).onKey(dialog, keyCode, event);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the given text in warming_dialog; confirm only dismisses, and nothing is reported
     * back.
     */
    public static void ShowWarmingDialog(final Context context,final String warm) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.show();


            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()-40;
            Window window = dialog.getWindow();

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(context);

            final View view = inflater.inflate(R.layout.warming_dialog, null);
            TextView tips = ((TextView)view.findViewById(R.id.tip_txt));
            tips.setText(warm);
            dialog.setContentView(view);

            ((Button)view.findViewById(R.id.confirm)).setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ShowWarningDialog(final Context context, final String warning, final android.view.View.OnClickListener listener) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.show();


            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()-40;
            Window window = dialog.getWindow();

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(context);

            final View view = inflater.inflate(R.layout.warming_dialog, null);
            TextView tips = ((TextView)view.findViewById(R.id.tip_txt));
            tips.setText(warning);
            dialog.setContentView(view);

            ((Button)view.findViewById(R.id.confirm)).setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Runs after dismiss and receives the confirm button as its view; a null
                    // listener makes confirm a plain close.
                    if(listener != null){
                        listener.onClick(v);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void ShowUpgradeAppDialogForRes(final Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.show();


            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()-40;
            Window window = dialog.getWindow();

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(activity);

            final View view = inflater.inflate(R.layout.force_upgrade_app_dialog, null);

            dialog.setContentView(view);

            // The description is set from upgrad_app_desc, overriding whatever text the layout
            // holds.
            Button confirm = (Button)view.findViewById(R.id.confirm);
            ((TextView)view.findViewById(R.id.tip_txt)).setText(activity.getString(R.string.upgrad_app_desc));
            confirm.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Opens the store page for this app's own package, then dismisses; unlike
                    // ShowUpgradeAppDialog, the activity stays open.
                    ShowMarketForUpdate(activity);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void ShowUpgradeAppDialog(final Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            // Registered before show(). The back key cancels the dialog and this listener finishes
            // the activity. dismiss() does not fire cancel listeners, so the confirm button calls
            // finish() itself.
            dialog.setOnCancelListener(new OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    activity.finish();
                }
            });

            dialog.show();

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()-40;
            Window window = dialog.getWindow();

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(activity);

            final View view = inflater.inflate(R.layout.force_upgrade_app_dialog, null);

            dialog.setContentView(view);

            Button confirm = (Button)view.findViewById(R.id.confirm);
            confirm.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    ShowMarketForUpdate(activity);
                    dialog.dismiss();
                    // Every way out of this dialog ends the activity: back through the cancel
                    // listener, confirm after opening the store. Outside touches are disabled.
                    activity.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示没有游戏或游戏不支持的提示
    public static void ShowNoLauncherTipDialog(final Context context, String desc) {
        try {
            // Gated by PrefUtil.getNewTipDialog, a different preference from
            // ShowLauncherTipDialog's. The checkbox is hidden, so this method never changes that
            // preference.
            boolean showTip = PrefUtil.getNewTipDialog(context);
            if(!showTip){
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.show();

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth()-40;
                Window window = dialog.getWindow();

                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                LayoutInflater inflater = LayoutInflater.from(context);

                final View view = inflater.inflate(R.layout.check_box_dialog, null);

                dialog.setContentView(view);
                // GONE hides the checkbox and also removes its space from the layout.
                view.findViewById(R.id.tip).setVisibility(View.GONE);
                final TextView descView = (TextView)view.findViewById(R.id.tip_txt);

                descView.setText(desc);
                Button confirm = (Button)view.findViewById(R.id.confirm);
                confirm.setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示没有游戏或游戏不支持的提示
    public static void ShowNoLauncherTipDialog(final Context context, String desc,final android.view.View.OnClickListener listener) {
        try {
            // Same gate and layout as the two-argument overload. Confirm dismisses first and then
            // runs the listener, when one is given, with the confirm button as its view.
            boolean showTip = PrefUtil.getNewTipDialog(context);
            if(!showTip){
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.show();

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth()-40;
                Window window = dialog.getWindow();

                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                LayoutInflater inflater = LayoutInflater.from(context);

                final View view = inflater.inflate(R.layout.check_box_dialog, null);

                dialog.setContentView(view);
                view.findViewById(R.id.tip).setVisibility(View.GONE);
                final TextView descView = (TextView)view.findViewById(R.id.tip_txt);

                descView.setText(desc);
                Button confirm = (Button)view.findViewById(R.id.confirm);
                confirm.setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if(listener != null){
                            listener.onClick(v);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ShowMarketForUpdate(Activity activity){
        // Uses this app's own package name as the store target.
        ShowMarketForUpdate(activity,activity.getPackageName());
    }

    public static void ShowMarketForMineCraft(Activity activity) {
        try {
            ChannelInfo cur = ChannelInfo.getCurChannelInfo();
            MarketInfo marketInfo = ToolUtils.getMarketForUpdate(activity);
            if(marketInfo!=null){
                // Store lookup comes from ToolUtils.getMarketForUpdate. When the channel has no
                // game URL, the store detail page opens for the fixed game package id through the
                // market app's package; otherwise that URL opens in a browser.
                if(StringUtils.isNull(cur.getmMineCraftUrl())){
                    ToolUtils.marketDetailPage(activity, marketInfo.getPackageName(), "com.mojang.minecraftpe");
                }else{
                    OpenBrowser(activity, cur.getmMineCraftUrl());
                }
            }else{
                // No market available: a toast shows the not-found text with the channel
                // description appended.
                ToastUtils.showCustomToast(activity, StringUtils.getString(R.string.market_notfound_toast)+cur.getmDesc());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ShowMarketMineCraft(Activity activity) {
        try{
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);

            if (ToolUtils.isSamsungChannel()) {
                if(McInstallInfoUtil.isPackageInstalled(activity, "com.sec.android.app.samsungapps")) {
                    goToMarket.setData(Uri.parse("samsungapps://ProductDetail/com.mojang.minecraftpe"));
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    goToMarket.setData(Uri.parse("market://details?id=com.mojang.minecraftpe"));
                }
            } else {
                goToMarket.setData(Uri.parse("market://details?id=com.mojang.minecraftpe"));
            }

            // If no installed activity can handle the URI, startActivity throws, and the catch
            // below takes over.
            activity.startActivity(goToMarket);
        }catch (Exception e) {
            // Any exception here falls back to a browser with the channel's game URL, but only
            // when channel info exists; with no channel info nothing opens.
            ChannelInfo cur = ChannelInfo.getCurChannelInfo();
            if(cur!=null){
                OpenBrowser(activity, cur.getmMineCraftUrl());
            }
        }
    }

    public static void ShowMarketForUpdate(Activity activity,String pkgname) {
        try {
            MarketInfo marketInfo = ToolUtils.getMarketForUpdate(activity);
            if(marketInfo!=null){
                // An empty market URL means the detail page for pkgname opens through the market
                // app's package. A non-empty URL opens in a browser, and pkgname is then not used.
                if(StringUtils.isNull(marketInfo.getMarketUrl())){
                    ToolUtils.marketDetailPage(activity, marketInfo.getPackageName(), pkgname);
                }else{
                    OpenBrowser(activity, marketInfo.getMarketUrl());
                }
            }else{
                // getMarketForUpdate returned null, so a toast reports that no market was found
                // and appends the channel description.
                ChannelInfo ci = ChannelInfo.getCurChannelInfo();
                ToastUtils.showCustomToast(activity, StringUtils.getString(R.string.market_notfound_toast)+ci.getmDesc());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void ShowMarketForPraise(Activity activity) {
        ShowMarketForPraise(activity,activity.getPackageName());
    }

    public static void ShowMarketForPraise(Activity activity,String pkgname) {
        try {
            // Same flow as ShowMarketForUpdate, except that the market comes from
            // ToolUtils.getMarketOfCurChannel instead of getMarketForUpdate.
            MarketInfo marketInfo = ToolUtils.getMarketOfCurChannel(activity);
            if(marketInfo!=null){
                if(StringUtils.isNull(marketInfo.getMarketUrl())){
                    ToolUtils.marketDetailPage(activity, marketInfo.getPackageName(), pkgname);
                }else{
                    OpenBrowser(activity, marketInfo.getMarketUrl());
                }
            }else{
                ChannelInfo ci = ChannelInfo.getCurChannelInfo();
                ToastUtils.showCustomToast(activity, StringUtils.getString(R.string.market_notfound_toast)+ci.getmDesc());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void OpenBrowser(Context ctx,String url){
        try{
            // Only ActivityNotFoundException is caught, for when no app can view the URL. Other
            // runtime exceptions reach the caller.
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse(url));
            ctx.startActivity(viewIntent);
        }catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public static void ShowShareDialog(Context ctx) {
        ShowShareDialog(ctx, StringUtils.getString(R.string.sharedialog_text), StringUtils.getString(R.string.sharedialog_subject), StringUtils.getString(R.string.sharedialog_title));
    }

    public static void ShowShareDialog(Context ctx,String text,String subject,String title) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);
        // setFlags replaces any flags already on the inner send intent with NEW_TASK. The chooser
        // built from it is what gets started, titled with the given title.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(Intent.createChooser(share, title));
    }

    public static void ShowShareDialog(Context ctx,String text,String subject,String content,String title,String type) {
        String strTitle;
        // Keeps only the part of text before the first '#', or "" when text is null or empty. For
        // example, "Great map#extra" becomes "Great map".
        String strDesc = text ==null?"":text.split("#")[0];

        // The exact type "APP" uses the fixed app share title. Any other type, null included,
        // formats the resource title text with the title argument.
        if("APP".equals(type)){
            strTitle = StringUtils.getString(R.string.share_dialog_title);
        }else{
            strTitle = String.format(StringUtils.getString(R.string.share_dialog_title_for_resource), title);
        }

        // A non-null content is appended after a CRLF. Text "Great map#x" and content "more" give
        // "Great map\r\nmore". Subject passes through unchanged as EXTRA_SUBJECT.
        if(content != null){
            strDesc += "\r\n" + content;
        }

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, strDesc);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(Intent.createChooser(share, strTitle));
    }

    private static String processContent(String txt){
        // Cuts out the first opening anchor tag: from "<a" through the first '>' in the whole
        // string. Example: "see <a href=x>link</a> here" has "<a" at 4 and the first '>' at 13,
        // giving "see " + "link</a> here".
        int beg = txt.indexOf("<a");
        if(beg>-1){
            int length = txt.indexOf(">");
            txt = txt.substring(0, beg)+txt.substring(length+1);
        }
        // All closing tags are removed, so the example becomes "see link here".
        String str = txt.replace("</a>", "");
        // One fixed host name gets a space inserted before its ".com" suffix, wherever it appears.
        str = str.replace("mcpedl.com", "mcpedl .com");
        // Recursion happens only when the exact text "<a>" is still present, and each pass removes
        // one opening tag.
        if(str.indexOf("<a>")>-1){
            return processContent(str);
        }else{
            return str;
        }
    }

    public static void ShowEditTextDialog(final Context context,final String title,final McCallback callBack) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.show();


            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()-40;
            Window window = dialog.getWindow();

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(context);

            final View view = inflater.inflate(R.layout.editext_dialog, null);

            dialog.setContentView(view);

            final EditText ed = (EditText)view.findViewById(R.id.ed);
            // Prefills the field with title and puts the cursor at the end, because setSelection
            // is given the text length.
            ed.setText(title);
            ed.setSelection(ed.getText().length());
            Button confirm = (Button)view.findViewById(R.id.confirm);
            Button cancle = (Button)view.findViewById(R.id.cancle);
            cancle.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The text is not trimmed: "" and "." are rejected with a toast, but " "
                    // passes this check and goes on to ToolUtils.isInvalidstring.
                    if((ed.getText().toString()).equals("")||(ed.getText().toString()).equals(".")){
                        ToastUtils.showCustomToast(context, context.getResources().getString(R.string.screenshot_set_name_null_tips));
                        return;
                    }
                    if(ToolUtils.isInvalidstring(ed.getText().toString())){
                        ToastUtils.showCustomToast(context, context.getResources().getString(R.string.local_resources_rename_illegal_characller));
                        return;
                    }
                    // The callback gets the raw typed text before the dialog closes. Cancel only
                    // dismisses and never calls the callback.
                    callBack.execute(ed.getText().toString());
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ShowTipsDialog(final Context context,String warm) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.show();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()-40;
            Window window = dialog.getWindow();

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(context);

            // Shows the given text in dialog_common with a single confirm button that dismisses.
            final View view = inflater.inflate(R.layout.dialog_common, null);

            dialog.setContentView(view);

            Button confirm = (Button)view.findViewById(R.id.confirm);
            TextView tips_txt = (TextView)view.findViewById(R.id.tip_txt);
            tips_txt.setText(warm);
            confirm.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the go-location dialog between calls. It is set by a call with a non-null bitmapName,
     * read by a call with a non-null map, and reset to null on cancel, on the cancel button, after
     * a successful confirm and after an exception.
     */
    static Dialog showTipDialog;
    public static void ShowGoLocationDialog(final Activity activity,final LauncherRuntime launcherRuntime,
                                            final String title,final Bitmap map,final String bitmapName, final McCallback callBack) {
        try {
            // With a null bitmapName nothing is built, and only the map branch below runs against
            // the dialog from an earlier call.
            if(bitmapName!=null){
                showTipDialog = new Dialog(activity);

                showTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                showTipDialog.show();

                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                // The window is two thirds of the screen width and seven eighths of its height in
                // integer math. A 1920x1080 display gives 1920*2/3 = 1280 by 1080*7/8 = 945.
                int width = displayMetrics.widthPixels*2/3;
                int height = displayMetrics.heightPixels*7/8;
                Window window = showTipDialog.getWindow();

                window.setLayout(width, height);
                LayoutInflater inflater = LayoutInflater.from(activity);

                final View view = inflater.inflate(R.layout.editext_dialog, null);

                showTipDialog.setContentView(view);

                final EditText ed = (EditText)view.findViewById(R.id.ed);
                ed.setText(title);
                ed.setSelection(ed.getText().length());
                Button confirm = (Button)view.findViewById(R.id.confirm);
                Button cancle = (Button)view.findViewById(R.id.cancle);
                final ImageView img = (ImageView)view.findViewById(R.id.img);

                // The screenshot is requested after the layout is in place. The map branch below
                // is the code that puts a bitmap into img and hides loading_txt.
                launcherRuntime.takeScreenShot(bitmapName, true);

                // The dialog keeps the default cancelable setting, so the back key cancels it. The
                // image is cleared and the reference image released, and the field is nulled in
                // finally so it resets even if the release throws.
                showTipDialog.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        img.setImageBitmap(null);
                        try{
                            launcherRuntime.removeReferenceImage();
                        }catch (Throwable t) {
                            t.printStackTrace();
                        }finally{
                            showTipDialog = null;
                        }
                    }
                });

                // dismiss() does not fire the cancel listener, so the cancel button repeats the
                // same cleanup itself before dismissing.
                cancle.setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        img.setImageBitmap(null);
                        try{
                            launcherRuntime.removeReferenceImage();
                        }catch (Throwable t) {
                            t.printStackTrace();
                        }finally{
                            showTipDialog.dismiss();
                            showTipDialog = null;
                        }
                    }
                });
                confirm.setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if((ed.getText().toString()).equals("")||(ed.getText().toString()).equals(".")){
                            ToastUtils.showCustomToast(activity, activity.getResources().getString(R.string.screenshot_set_name_null_tips));
                            return;
                        }
                        if(ToolUtils.isInvalidstring(ed.getText().toString())){
                            ToastUtils.showCustomToast(activity, activity.getResources().getString(R.string.local_resources_rename_illegal_characller));
                            return;
                        }
                        // Reached only after both name checks pass. GoLocationAddClickListener refuses a name
                        // already taken or a missing screenshot (the dialog, text and screenshot
                        // stay so the user can edit); otherwise it hands the name to the callback,
                        // closes the dialog and keeps and saves the screenshot.
                        new GoLocationAddClickListener(ed, activity, img, callBack, bitmapName).onClick(v);
                        if(showTipDialog.isShowing()){
                            return;
                        }
                        // Reached only once GoLocationAddClickListener has closed the dialog. The
                        // reference image is released, and finally clears the field even when the
                        // release throws.
                        try{
                            launcherRuntime.removeReferenceImage();
                        }catch (Throwable t) {
                            t.printStackTrace();
                        }finally{
                            showTipDialog.dismiss();
                            showTipDialog = null;
                        }
                    }
                });
            }

            // Runs on any call with a non-null map. If showTipDialog is null here, findViewById
            // throws a NullPointerException, and the catch below resets the field.
            if(map!=null){
                ImageView imgTowhich = (ImageView)showTipDialog.findViewById(R.id.img);
                if(imgTowhich!=null){
                    imgTowhich.setImageBitmap(map);
                    showTipDialog.findViewById(R.id.loading_txt).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure clears the field, so the next call with a bitmapName builds a fresh
            // dialog.
            showTipDialog = null;
        }
    }

    static Dialog showScreenShortDialog;
    /**
     * Same two-phase use as ShowGoLocationDialog, but screenshots go through takeScreenShotWithWM.
     * On an exception, if the game GUI is hidden, changeGameGuiStatus is called so the error path
     * does not leave it in that state.
     */
    public static void ShowScreenShort(final Activity activity,final LauncherRuntime launcherRuntime,final Bitmap map,final String bitmapName) {
        try {
            if(bitmapName!=null){

                // Unlike the other screenshot dialogs, this Dialog is created once and kept. The
                // field is never cleared on dismiss, so later calls from the same activity reuse
                // the same instance.
                if(showScreenShortDialog==null || showScreenShortDialog.getOwnerActivity()!=activity){
                    // Setting the owner activity is what lets the check above notice a call from
                    // another activity and build a new dialog.
                    showScreenShortDialog = new Dialog(activity);
                    showScreenShortDialog.setOwnerActivity(activity);
                    showScreenShortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }

                // If the dialog is already showing, nothing is rebuilt and no new screenshot is
                // requested; only the map branch runs.
                if(!showScreenShortDialog.isShowing()){
                    showScreenShortDialog.show();
                    showScreenShortDialog.setCanceledOnTouchOutside(false);

                    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels*2/3;
                    int height = displayMetrics.heightPixels*7/8;
                    Window window = showScreenShortDialog.getWindow();

                    window.setLayout(width, height);
                    LayoutInflater inflater = LayoutInflater.from(activity);

                    final View view = inflater.inflate(R.layout.screen_short_dialog, null);

                    showScreenShortDialog.setContentView(view);
                    Button confirm = (Button)view.findViewById(R.id.confirm);
                    Button cancle = (Button)view.findViewById(R.id.cancle);
                    final ImageView img = (ImageView)view.findViewById(R.id.img);
                    // The second argument is the negation of ScreenShortView.hideMcboxIcon.
                    launcherRuntime.takeScreenShotWithWM("mcpemaster", !ScreenShortView.hideMcboxIcon, true);
                    // The back key is consumed (true) without checking the key action, so the
                    // dialog's default cancel never runs. Cleanup and dismiss happen here, with
                    // dismiss in finally so the dialog closes even if the release throws.
                    showScreenShortDialog.setOnKeyListener(new OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if(keyCode == KeyEvent.KEYCODE_BACK){
                                img.setImageBitmap(null);
                                try{
                                    launcherRuntime.removeReferenceImage();
                                }catch (Throwable t) {
                                    t.printStackTrace();
                                }finally{
                                    showScreenShortDialog.dismiss();
                                }
                                return true;
                            }

                            return false;
                        }
                    });
                    // Same cleanup as the back key. showScreenShortDialog is not nulled, so the
                    // dialog instance is reused on later calls.
                    cancle.setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            img.setImageBitmap(null);
                            try{
                                launcherRuntime.removeReferenceImage();
                            }catch (Throwable t) {
                                t.printStackTrace();
                            }finally{
                                showScreenShortDialog.dismiss();
                            }
                        }
                    });
                    confirm.setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // ScreenShotSaveClickListener saves the previewed screenshot on a worker thread
                            // and frees the preview afterwards.
                            new ScreenShotSaveClickListener(img, launcherRuntime, activity).onClick(v);
                            // The reference image is released right after the save listener is
                            // started. Dismiss and the gallery hint dialog run in finally, so the
                            // hint appears even if the release throws.
                            try{
                                launcherRuntime.removeReferenceImage();
                            }catch (Throwable t) {
                                t.printStackTrace();
                            }finally{
                                showScreenShortDialog.dismiss();
                                ShowTipsDialog(activity, "(你可以在图库里查看你刚截好的图片)");
                            }
                        }
                    });
                }


            }

            // Fills the preview for a call with a non-null map. If the field is still null, the
            // resulting exception goes to the catch below, which does not reset it.
            if(map!=null){
                ImageView imgTowhich = (ImageView)showScreenShortDialog.findViewById(R.id.img);
                if(imgTowhich!=null){
                    imgTowhich.setImageBitmap(map);
                    showScreenShortDialog.findViewById(R.id.loading_txt).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the hidden-GUI state is touched here; the dialog and its field stay as they
            // were.
            if(launcherRuntime.isHideGameGui()){
                launcherRuntime.changeGameGuiStatus();
            }
        }
    }

    /**
     * The current record dialog and a pending new name. Each call resets both, and the back key
     * and cancel clear the name.
     */
    static Dialog mScreenRecordDialog;
    static String mNewVideoRecordName;
    /**
     * Static synchronized, so calls from different threads are serialized on the class. Each call
     * builds a new dialog and replaces the field; the previous dialog is not dismissed here.
     */
    public static synchronized void ShowScreenRecordDialog(final Activity activity,final ScreenRecorder mScreenRecorder) {
        try {
            mNewVideoRecordName=null;
            mScreenRecordDialog = null;
            mScreenRecordDialog = new Dialog(activity);
            mScreenRecordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mScreenRecordDialog.setCanceledOnTouchOutside(false);

            mScreenRecordDialog.show();

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels*2/3;
            int height = displayMetrics.heightPixels*7/8;
            Window window = mScreenRecordDialog.getWindow();

            window.setLayout(width, height);
            LayoutInflater inflater = LayoutInflater.from(activity);

            final View view = inflater.inflate(R.layout.screen_record_dialog, null);

            mScreenRecordDialog.setContentView(view);
            Button confirm = (Button)view.findViewById(R.id.confirm);
            Button cancle = (Button)view.findViewById(R.id.cancle);
            final ImageView img = (ImageView)view.findViewById(R.id.img);
            final ImageView play = (ImageView)view.findViewById(R.id.play);
            final EditText ed = (EditText)view.findViewById(R.id.edt_content);
            final TextView tv_desc = (TextView)view.findViewById(R.id.tv_desc);
            // The name comes from the static ScreenShortView.mScreenRecorder, not from the
            // mScreenRecorder parameter. Every ".mp4" is stripped for editing, so "rec_01.mp4"
            // shows as "rec_01".
            ed.setText(ScreenShortView.mScreenRecorder.getFileName().replace(".mp4", ""));
            // The preview, size and duration are best effort. Any exception in this block is
            // swallowed, and the dialog stays usable without them; the retriever is released in
            // finally.
            try{
                String path = ScreenRecorder.outputDirectory+"/"+ScreenShortView.mScreenRecorder.getFileName();
                File videoFile = new File(path);
                if(videoFile.exists()){
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    try{
                    media.setDataSource(path);
                    Bitmap bitmap = null;
                    try{
                        // getFrameAtTime takes microseconds, so 1000*3000 = 3,000,000 asks for the
                        // frame at 3 seconds. If that throws, the no-argument call is used
                        // instead.
                        bitmap = media.getFrameAtTime(1000*3000);
                    }catch (Exception e) {
                        e.printStackTrace();
                        bitmap = media.getFrameAtTime();
                    }
                    img.setImageBitmap(bitmap);
                    String size = String.valueOf(videoFile.length());
                    String sizeDesc = LauncherMiscUtil.getFileSizeWithByte(activity, size);
                    // The duration metadata is a millisecond string. It is tracked as an int
                    // value, then formatted as minutes:seconds. A non-numeric value makes
                    // Integer.valueOf throw, and the outer catch then leaves the description
                    // unset.
                    String time = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if(!StringUtils.isNull(time)){
                        Integer entime = Integer.valueOf(time);
                        Tracker.trackEventValue(activity, "floatwin_recordscreenshots_recordtime", null, entime.intValue());
                        // Worked example: 125400 ms gives 125400/1000/60 = 2 minutes and
                        // (125400/1000)%60 = 5 seconds, shown as "02:05". An empty or null
                        // duration keeps its raw value.
                        time = String.format("%02d:%02d", entime/1000/60,(entime/1000)%60);
                    }
                    String desc = String.format(activity.getResources().getString(R.string.game_screenshots_time), time,sizeDesc);
                    tv_desc.setText(desc);
                    }finally{
                        media.release();
                    }
                }
            }catch (Exception e) {
            }

            confirm.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Same name rules as the other rename dialogs: "" and "." are rejected, then
                    // ToolUtils.isInvalidstring is applied to the untrimmed text.
                    if((ed.getText().toString()).equals("")||(ed.getText().toString()).equals(".")){
                        ToastUtils.showCustomToast(activity, activity.getResources().getString(R.string.screenshot_set_name_null_tips));
                        return;
                    }
                    if(ToolUtils.isInvalidstring(ed.getText().toString())){
                        ToastUtils.showCustomToast(activity, activity.getResources().getString(R.string.local_resources_rename_illegal_characller));
                        return;
                    }
                    // ScreenRecordRenameClickListener renames the recording to the typed name (".mp4" added),
                    // has it scanned and closes the dialog; a failed rename keeps it open.
                    new ScreenRecordRenameClickListener(ed, activity).onClick(v);
                }
            });

            // Back clears the pending name and returns false, so the dialog's default cancel still
            // closes it. The recording file is left as it is on this path.
            mScreenRecordDialog.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        mNewVideoRecordName = null;
                        return false;
                    }
                    return false;
                }
            });
            // The name is cleared before ScreenRecordDeleteClickListener runs, which is given the
            // mScreenRecorder parameter.
            cancle.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    mNewVideoRecordName = null;
                    // ScreenRecordDeleteClickListener closes the dialog, deletes the recording and cleans up the
                    // recorder.
                    new ScreenRecordDeleteClickListener(mScreenRecorder, activity).onClick(v);
                }
            });
            play.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    String writepath = ScreenRecorder.outputDirectory+"/"+ScreenShortView.mScreenRecorder.getFileName();
                    Intent playIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file://"+writepath), "video/mp4");
                    // parseIntent checks that some activity can handle the intent first; without
                    // one, a toast is shown instead of starting it.
                    if(!parseIntent(activity, playIntent)){
                        ToastUtils.showCustomToast(activity.getApplicationContext(), "无法播放视频");
                    }else{
                        activity.startActivity(playIntent);
                    }
                }
            });
            // Cancel leads to dismiss as well, so this listener runs however the dialog closes and
            // releases the preview bitmap from the ImageView.
            mScreenRecordDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    img.setImageBitmap(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the field after a failure keeps it from holding a half-built dialog.
            mScreenRecordDialog = null;
        }
    }

    /**
     * True when the package manager resolves at least one activity for the intent with the given
     * query flags. A null or empty result gives false.
     */
    public static boolean parseIntent(Context activity,Intent intent) {
        boolean valid = false;
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0x10000);
        if (resInfos != null && resInfos.size() > 0) {
            valid = true;
        }
        return valid;
    }

    /**
     * Holds the map-backup dialog between the building call and the later call that carries the
     * bitmap. It is cleared by the cancel button, after a confirm that closes the dialog, and
     * after an exception. A back-key cancel leaves it set until the next building call replaces
     * it.
     */
    static Dialog showMapBackupDialog;
    public static void ShowMapBackupDialog(final Activity activity,final String title,final Bitmap map,final String bitmapName, final FloatMainView view, final McCallback callBack) {
        try {
            if(bitmapName!=null){
                showMapBackupDialog = new Dialog(activity);

                showMapBackupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                showMapBackupDialog.show();

                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels*2/3;
                int height = displayMetrics.heightPixels*7/8;
                Window window = showMapBackupDialog.getWindow();

                window.setLayout(width, height);
                LayoutInflater inflater = LayoutInflater.from(activity);

                final View rootView = inflater.inflate(R.layout.editext_dialog, null);

                showMapBackupDialog.setContentView(rootView);

                final EditText desc = (EditText)rootView.findViewById(R.id.ed);
                desc.setText(title);
                desc.setSelection(desc.getText().length());
                Button confirm = (Button)rootView.findViewById(R.id.confirm);
                Button cancle = (Button)rootView.findViewById(R.id.cancle);
                final ImageView img = (ImageView)rootView.findViewById(R.id.img);

                TextView loading_txt = (TextView)rootView.findViewById(R.id.loading_txt);
                loading_txt.setText(R.string.mcfloat_mapbackup_screenshort);


                // The screenshot goes through the LauncherManager singleton's runtime, since this
                // method takes no runtime parameter.
                LauncherManager.getInstance().getLauncherRuntime().takeScreenShot(bitmapName, true);

                // Clears the image and the field. No reference image is released here, unlike the
                // other screenshot dialogs.
                cancle.setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        img.setImageBitmap(null);
                        showMapBackupDialog.dismiss();
                        showMapBackupDialog = null;
                    }
                });
                confirm.setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if((desc.getText().toString()).equals("")||(desc.getText().toString()).equals(".")){
                            ToastUtils.showCustomToast(activity, activity.getResources().getString(R.string.screenshot_set_name_null_tips));
                            return;
                        }
                        if(ToolUtils.isInvalidstring(desc.getText().toString())){
                            ToastUtils.showCustomToast(activity, activity.getResources().getString(R.string.local_resources_rename_illegal_characller));
                            return;
                        }
                        // MapBackupClickListener refuses a name already used or a missing screenshot
                        // and leaves this dialog open; otherwise it hands the name to the callback,
                        // closes this dialog and keeps and saves the screenshot. Only then the
                        // float view opens its recover dialog and the field is cleared.
                        new MapBackupClickListener(desc, activity, view, img, callBack, bitmapName).onClick(v);
                        if(!showMapBackupDialog.isShowing()){
                            view.getMapDialog().showRecoverDialog();
                            showMapBackupDialog = null;
                        }
                    }
                });
            }

            // Fills the preview for a call with a non-null map. A null field here throws, and the
            // catch below resets it.
            if(map!=null){
                ImageView imgTowhich = (ImageView)showMapBackupDialog.findViewById(R.id.img);
                if(imgTowhich!=null){
                    imgTowhich.setImageBitmap(map);
                    showMapBackupDialog.findViewById(R.id.loading_txt).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMapBackupDialog = null;
        }
    }



    //显示恢复地图的提示
    public static void ShowRecoverMapTipDialog(final Context context,final String filename,final McCallback callback) {
        // No window size is set, so the dialog keeps the theme's size. Outside touches are
        // ignored, the second tip line is made visible and the file name is formatted into the
        // recover text.
        try {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            LayoutInflater inflater = LayoutInflater.from(context);

            final View view = inflater.inflate(R.layout.switch_game_dialog, null);

            dialog.setContentView(view);

            TextView tip_txt = (TextView)view.findViewById(R.id.tip_txt);
            view.findViewById(R.id.tip_txt2).setVisibility(View.VISIBLE);

            String show = String.format(context.getResources().getString(R.string.mcfloat_recover_tip), filename);
            tip_txt.setText(show);

            Button confirm = (Button)view.findViewById(R.id.confirm);
            confirm.setText(context.getResources().getString(R.string.confirm));
            Button cancle = (Button)view.findViewById(R.id.cancel);
            cancle.setVisibility(View.VISIBLE);
            cancle.setText(context.getResources().getString(R.string.cancel));
            confirm.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Confirm dismisses first, then calls execute with no arguments. Cancel only
                    // dismisses, and the callback is not called.
                    callback.execute();
                }
            });
            cancle.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reuses switch_game_dialog with the cancel button made visible. Outside touches are ignored,
     * but the back key still cancels without calling the callback.
     */
    public static void ShowConfirmTipDialog(final Context context,String tips,final McCallback callback) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            LayoutInflater inflater = LayoutInflater.from(context);

            final View view = inflater.inflate(R.layout.switch_game_dialog, null);

            dialog.setContentView(view);

            TextView tip_txt = (TextView)view.findViewById(R.id.tip_txt);
            tip_txt.setText(tips);

            Button confirm = (Button)view.findViewById(R.id.confirm);
            Button cancle = (Button)view.findViewById(R.id.cancel);

            cancle.setVisibility(View.VISIBLE);

            confirm.setText(R.string.confirm);

            cancle.setText(R.string.cancel);

            cancle.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Cancel answers "20" and confirm answers "10", each before the dismiss.
                    callback.execute("20");
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    callback.execute("10");
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a resource type code to a label and background color: 1 map, 2 skin, 4 texture, 6 mod,
     * 16 addon.
     */
    private static void setUnlockSuccessResourceLabel(Context context,int type,TextView labelTV){
        switch (type) {
            case 1:
                labelTV.setBackgroundColor(context.getResources().getColor(R.color.recommend_map_green));
                labelTV.setText(R.string.home_page_btn_map);
                break;
            case 2:
                labelTV.setBackgroundColor(context.getResources().getColor(R.color.recommend_skin_yellow));
                labelTV.setText(R.string.home_page_btn_skin);
                break;
            case 6:
                labelTV.setBackgroundColor(context.getResources().getColor(R.color.recommend_mode_purple));
                labelTV.setText(R.string.home_page_btn_modpe);
                break;
            case 4:
                labelTV.setBackgroundColor(context.getResources().getColor(R.color.recommend_texture_orange));
                labelTV.setText(R.string.home_page_btn_texture);
                break;
            case 16:
                labelTV.setBackgroundColor(context.getResources().getColor(R.color.recommend_mode_red));
                labelTV.setText(R.string.home_page_btn_addons);
                break;
            // Unknown types get the same map label and color as type 1.
            default:
                labelTV.setBackgroundColor(context.getResources().getColor(R.color.recommend_map_green));
                labelTV.setText(R.string.home_page_btn_map);
                break;
        }
    }

    // Shrinks the content towards the top-left corner while fading it out, then hides the dialog
    private static void applyDialogAnimation(Activity activity, View mContainer, final Dialog dialog) {
        if (null == activity || null == mContainer || null == dialog) {
            return;
        }

        // Screen size in pixels, used to work out how far the shrunken content must travel to
        // reach the top-left corner.
        int withScreen = activity.getWindowManager().getDefaultDisplay().getWidth();
        int heightScreen = activity.getWindowManager().getDefaultDisplay().getHeight();

        double endWidth = DensityUtils.dip2px(activity, 300.0f) * 0.15;
        double endHeight = DensityUtils.dip2px(activity, 270.0f) * 0.15;

        double vDistance = DensityUtils.dip2px(activity, 3);
        double navigationHeight = DensityUtils.dip2px(activity, 30);
        double statusHeight = DensityUtils.dip2px(activity, 12);

        // Worked example, assuming dip2px gives 600, 540, 6, 60 and 24 pixels for 300, 270, 3, 30
        // and 12 dp on a 1080x1920 screen. endWidth is 90, so fromXDelta = (1080-90)/2-6 = 489.
        // endHeight is 81, so fromYDelta = (1920-81)/2-36 = 883.5.
        float fromXDelta =(float) (((withScreen-endWidth)/2.0-vDistance));
        float fromYDelta =(float)( ((heightScreen - endHeight)/2.0 - (navigationHeight-statusHeight)));

        if (null == mAnimationSet) {
            mAnimationSet = new AnimationSet(true);
        }

        // A set that has already started is not rebuilt, so a second call during or after the
        // animation does nothing.
        if (mAnimationSet.hasStarted()) {
            return;
        }

        // fillAfter keeps the shrunken, faded state on screen after the set finishes, until the
        // dialog is hidden.
        mAnimationSet.setFillAfter(true);

        // Scales to 15% about the view's centre over 1000 ms, matching the 0.15 factor used for
        // endWidth and endHeight above.
        ScaleAnimation scaleAnimation =
                new ScaleAnimation(1.0f, 0.15f, 1.0f, 0.15f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
        scaleAnimation.setStartOffset(0);
        scaleAnimation.setDuration(1000);

        // Fades to 10% opacity over 1500 ms. As the longest child, it decides when the set ends
        // and the end listener runs.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setStartOffset(0);
        alphaAnimation.setDuration(1500);

        // Moves from the current position up and left by the computed deltas over 1000 ms, in
        // absolute pixels.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0
                , Animation.ABSOLUTE, -fromXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -fromYDelta);

        translateAnimation.setStartOffset(0);
        translateAnimation.setDuration(1000);

        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(alphaAnimation);
        mAnimationSet.addAnimation(translateAnimation);
        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != dialog) {
                    // hide() keeps the dialog instance so it can be shown again later, unlike
                    // dismiss().
                    dialog.hide();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContainer.startAnimation(mAnimationSet);
    }

    /**
     * Built fully before show(). It is not cancelable and the cancel button is hidden, so confirm
     * is the only way out, and confirm restarts the app (RestartAppClickListener).
     */
    public static void restartMaster(final Context context){
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_contribute, null);

        TextView contentTV = (TextView) view.findViewById(R.id.tv_content);
        contentTV.setText(R.string.restart_game);

        CustomTextButton cancle = (CustomTextButton) view.findViewById(R.id.btn_cancle);
        CustomTextButton confirm = (CustomTextButton) view.findViewById(R.id.btn_yes);

        cancle.setText(R.string.btn_cancel);
        confirm.setText(R.string.btn_confirm);
        // Cancel is hidden, so confirm is the only visible button.
        cancle.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        confirm.setOnClickListener(new RestartAppClickListener(context, dialog));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Same sizing rule as the other dialogs: screen width minus 40 pixels, with wrapped
        // height. Here it is applied before the content is set and before show().
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth() - 40;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Back closes the dialog, since it is cancelable, without calling back. Outside taps are
     * ignored. The button stores the consent (PrivacyConfirmClickListener), closes the dialog and
     * then answers 1.
     */
    public static void showMasterPolicyDialog(final Context context,final McCallback callback){
        // The policy text is a single literal, not a string resource, so every locale shows the
        // same English text, and changes mean editing this literal.
        String content =
                "Privacy Policy\n"+
                "\n" +
                "Last updated: June 12, 2018\n"+
                "\n" +
                "Sample Apps Co., Ltd. (\"us\", \"we\", or \"our\") operates MCPE Master (the \"Application\"). This page informs you of our policies regarding the collection, use and disclosure of Personal Information we receive from users of the Application.\n"+
                "\n" +
                "We use your Personal Information only for providing and improving the Application. By using the Application, you agree to the collection and use of information in accordance with this policy.\n"+
                "\n" +
                "Information Collection and Use\n"+
                "\n" +
                "While using our Application, we may ask you to provide us with certain personally identifiable information that can be used to contact or identify you. Personally identifiable information may include, but is not limited to your name and nickname (\"Personal Information\").\n"+
                "\n" +
                "Log Data\n"+
                "\n" +
                "Like many application operators, we collect information that your mobile sends whenever you visit our Application (\"Log Data\").\n"+
                "\n" +
                "This Log Data may include information such as your mobile's Internet Protocol (\"IP\") address, mobile type, mobile operator version, the time and date of your visit, the time spent on the Application and other statistics.\n"+
                "\n" +
                "In addition, we may use third party services that collect, monitor and analyze the Log Data in order to improve your experience on the Application. \n"+
                "\n" +
                "Security\n"+
                "\n" +
                "The security of your Personal Information is important to us, but remember that no method of transmission over the Internet, or method of electronic storage, is 100% secure. While we strive to use commercially acceptable means to protect your Personal Information, we cannot guarantee its absolute security.\n"+
                "\n" +
                "Changes to This Privacy Policy\n"+
                "\n" +
                "This Privacy Policy is effective as of (June 12, 2018) and will remain in effect except with respect to any changes in its provisions in the future, which will be in effect immediately after being posted on this page.\n"+
                "\n" +
                "We reserve the right to update or change our Privacy Policy at any time and you should check this Privacy Policy periodically. Your continued use of the Service after we post any modifications to the Privacy Policy on this page will constitute your acknowledgment of the modifications and your consent to abide and be bound by the modified Privacy Policy.\n"+
                "\n" +
                "If we make any material changes to this Privacy Policy, we will notify you either through the email address you have provided us, or by placing a prominent notice on our website.\n"+
                "\n" +
                "Contact Us\n"+
                "\n" +
                "If you have any questions about this Privacy Policy, please contact us.\n"+
                "\n" +
                "------------------------------------------------------------MCPE Master\n"+
                "Terms of Service (\"Terms\")\n"+
                "Last updated: June 11, 2018\n"+
                "\n" +
                "Please read these Terms of Service (\"Terms\", \"Terms of Service\") carefully before using the mobile applications (the \"Service\") operated by MCPE Master (\"us\", \"we\", or \"our\").\n"+
                "\n" +
                "Your access to and use of the Service is conditioned on your acceptance of and compliance with these Terms. These Terms apply to all visitors, users and others who access or use the Service.\n"+
                "\n" +
                "By accessing or using the Service you agree to be bound by these Terms. If you disagree with any part of the terms then you may not access the Service. \n"+
                "\n" +
                "Links to Other Web Sites\n"+
                "\n" +
                "Our Service may contain links to third-party web sites or services that are not owned or controlled by MCPE Master.\n"+
                "\n" +
                "MCPE Master has no control over, and assumes no responsibility for, the content, privacy policies, or practices of any third party web sites or services. You further acknowledge and agree that MCPE Master shall not be responsible or liable, directly or indirectly, for any damage or loss caused or alleged to be caused by or in connection with use of or reliance on any such content, goods or services available on or through any such web sites or services.\n"+
                "\n" +
                "We strongly advise you to read the terms and conditions and privacy policies of any third-party web sites or services that you visit.\n"+
                "\n" +
                "Termination\n"+
                "\n" +
                "We may terminate or suspend access to our Service immediately, without prior notice or liability, for any reason whatsoever, including without limitation if you breach the Terms.\n"+
                "\n" +
                "All provisions of the Terms which by their nature should survive termination shall survive termination, including, without limitation, ownership provisions, warranty disclaimers, indemnity and limitations of liability.\n"+
                "\n" +
                "Governing Law\n"+
                "\n" +
                "These Terms shall be governed and construed in accordance with the laws of People\u2019s Republic of China, without regard to its conflict of law provisions.\n"+
                "\n" +
                "Our failure to enforce any right or provision of these Terms will not be considered a waiver of those rights. If any provision of these Terms is held to be invalid or unenforceable by a court, the remaining provisions of these Terms will remain in effect. These Terms constitute the entire agreement between us regarding our Service, and supersede and replace any prior agreements we might have between us regarding the Service.\n"+
                "\n" +
                "Changes\n"+
                "\n" +
                "We reserve the right, at our sole discretion, to modify or replace these Terms at any time. If a revision is material we will try to provide at least 15 days notice prior to any new terms taking effect. What constitutes a material change will be determined at our sole discretion.\n"+
                "\n" +
                "By continuing to access or use our Service after those revisions become effective, you agree to be bound by the revised terms. If you do not agree to the new terms, please stop using the Service.\n"+
                "\n" +
                "Contact Us\n"+
                "\n" +
                "If you have any questions about these Terms, please contact us.\n";

        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_scroll_txt_layout, null);

        TextView titleTV = (TextView)view.findViewById(R.id.title);
        TextView contentTV = (TextView)view.findViewById(R.id.tip_txt);
        titleTV.setText("Privacy protection protocol");
        contentTV.setText(content);

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CustomTextButton knowIt = (CustomTextButton) view.findViewById(R.id.btn_confirm);

        knowIt.setOnClickListener(new PrivacyConfirmClickListener(dialog, callback));
        dialog.setCanceledOnTouchOutside(false);
        // Cancelable but not on outside touch, so the back key is the only way to close it without
        // the callback.
        dialog.setCancelable(true);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth() - 40;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Returns false for every context, desc and status.
     */
    public static boolean showPrivilegeDlgByClubStatus(Context context, String desc, int status) {
        return false;
    }
}
