/*
 * Drives the player-settings page of the in-game floating window: it binds the toggles and seek
 * bars of a given layout, sends their changes to a LauncherRuntime, and copies runtime state back
 * into the controls. initNormalLayout must run first, because it binds the views and sets which
 * rows are visible. reset then syncs the controls and attaches the listeners for fly, invincible
 * and no-drop, plus internal sprint on the listed versions, so those toggles reach the runtime
 * only after reset. One checked-change listener serves every toggle, and toggles it flips in code
 * re-enter it, which keeps noclip, fly and invincible linked. A popup fed by a Timer shows the
 * player's coordinates every 500 ms.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.dialog.DialogFactory;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.base.util.LauncherMcVersion;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerNormalView {

    Context mContext;
    /** 玩家普通设置的布局 */
    View mNormalLayout;
    /** 右面的硬触键按钮 */
    FloatRightButton mRightButton;
    /**
     * Every control writes to this object; reset() and the coordinate overlay read their values
     * back from it.
     */
    LauncherRuntime mLauncherRuntime;


    /** 视野 */
    private SeekBar sb_sight;
    /** 奔跑 */
    private SeekBar sb_run;
    /** 玩家等级 */
    private SeekBar sb_playerLevel;
    private TextView tv_playerLevel;
    /** 各类功能开关 */
    ToggleButton tBtn_fly;
    private ToggleButton tBtn_nodrop;
    ToggleButton tBtn_invinciable;
    private ToggleButton tBtn_run_internal;
    ToggleButton tBtn_noclip;
    private ToggleButton tBtnLocation;
    ToggleButton tBtnAutoAttrack;
    ToggleButton tBtnAutoForward;
    private ImageView mClubBadgeAutoAttack;
    private ImageView mClubBadgeAutoForward;

    /**
     * Created on the first showLocationView call that finds a game activity, then reused; its
     * content view is locationTxt.
     */
    PopupWindow locationWindow;
    /**
     * Non-null only while the overlay is shown.
     */
    Timer locationTimer;
    /**
     * Delay and period in milliseconds for LocationTimeTask, so the first refresh comes 500 ms
     * after showing and the next ones every 500 ms.
     */
    long reflashLocationTime = 500;
    private TextView locationTxt;

    /**
     * Upper bound for the level read back in reset(): a runtime value of 7000 is shown as 6000,
     * and a negative one as 0.
     */
    private static final int PLAYER_LEVEL_MAX = 6000;

    /**
     * Time in ms of the last accepted noclip change, on or off. It starts at 0, so the first
     * enable is never blocked by the 3-second rule.
     */
    long lastCheckNoclipTime = 0;

    /**
     * Only stores the references. No view is bound until initNormalLayout(), so reset() or the
     * listeners would hit null fields before it runs.
     */
    public PlayerNormalView(Context context, View normalLayout, LauncherRuntime launcherRuntime, FloatRightButton rightButton) {
        this.mContext = context;
        this.mNormalLayout = normalLayout;
        this.mRightButton = rightButton;
        this.mLauncherRuntime = launcherRuntime;
    }

    /**
     * Serves every toggle, dispatched by view id. A setChecked call on another toggle from here
     * re-enters this method when that toggle has this listener attached and its state actually
     * changes; that is how noclip, fly and invincible keep each other in step.
     */
    CompoundButton.OnCheckedChangeListener normal_tbtn_listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isCheck) {
            switch (button.getId()) {
                case R.id.tBtn_fly:
                    /** 这些版本开了穿墙时不改变飞行状态 */
                    if (!((McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater() || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater()) && tBtn_noclip.isChecked())) {
                        mLauncherRuntime.enableCanFly(isCheck);
                    }
                    // Turning fly off also turns noclip off. The noclip case then runs its off
                    // path, which unchecks invincible.
                    if (!isCheck && tBtn_noclip.isChecked()) {
                        tBtn_noclip.setChecked(false);
                    }
                    // Each toggle case reports its new state as an on/off status event and logs
                    // the same text.
                    Tracker.trackEvent("floatwin_player_flymode_click", new String[] {
                            "status", isCheck ? "on" : "off"
                    });
                    Log.i("floatTrackdata", "floatwin_player_flymode_click = " + "status = " + (isCheck ? "on" : "off"));
                    break;
                case R.id.tBtn_invinciable:
                    mLauncherRuntime.enablePlayerInvincible(isCheck);
                    // Same link as fly: losing invincibility ends noclip.
                    if (!isCheck && tBtn_noclip.isChecked()) {
                        tBtn_noclip.setChecked(false);
                    }
                    Tracker.trackEvent("floatwin_player_invinciblemode_click", new String[] {
                            "status", isCheck ? "on" : "off"
                    });
                    Log.i("floatTrackdata", "floatwin_player_invinciblemode_click = " + "status = " + (isCheck ? "on" : "off"));

                    break;
                case R.id.tBtn_run_internal:
                    mLauncherRuntime.enableSprintRunInternal(isCheck);
                    Tracker.trackEvent("floatwin_player_runmode_click", new String[] {
                            "status", isCheck ? "on" : "off"
                    });
                    Log.i("floatTrackdata", "floatwin_player_runmode_click = " + "status = " + (isCheck ? "on" : "off"));
                    break;
                case R.id.tBtn_nodrop:
                    mLauncherRuntime.enableDeathNoDrop(isCheck);
                    Tracker.trackEvent("floatwin_player_nodrop_click", new String[] {
                            "status", isCheck ? "on" : "off"
                    });
                    Log.i("floatTrackdata", "floatwin_player_nodrop_click = " + "status = " + (isCheck ? "on" : "off"));
                    break;
                case R.id.tBtn_noclip:
                    long currentTime = System.currentTimeMillis();
                    // Example: noclip is switched off at t=10000 ms and on again at t=12000 ms;
                    // 2000 < 3000, so the request is refused.
                    if (isCheck && currentTime - lastCheckNoclipTime < 3000) {//穿墙状态改变后3秒内不能再次开启
                        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.toast_noclip));
                        // Unchecking re-enters this case with isCheck false. That call passes the
                        // guard, runs the full off path and moves lastCheckNoclipTime to now, so
                        // the 3-second window starts again.
                        button.setChecked(false);
                        return;
                    }
                    mLauncherRuntime.setNoclip(isCheck);
                    LauncherMcVersion mcv = McInstallInfoUtil.mcVersion;
                    // The split depends on the reported version. Major 0 with minor up to 12 takes
                    // the fly-button path; every other version ties fly to the game mode.
                    if (mcv.getMajor() == 0 && mcv.getMinor() <= 12) {
                        if (isCheck) {
                            tBtn_fly.setChecked(true);
                            mLauncherRuntime.enableFlyButton(false);
                        } else {
                            mLauncherRuntime.enableFlyButton(true);
                        }
                    } else {
                        // In game mode 0 fly follows noclip; in any other mode fly stays checked
                        // both when noclip turns on and when it turns off.
                        if (mLauncherRuntime.getGameMode() == 0) {
                            tBtn_fly.setChecked(isCheck);
                        } else {
                            tBtn_fly.setChecked(true);
                        }
                    }

                    // Invincibility follows noclip. Once reset() has attached its listener, this
                    // re-enters the invincible case, which calls enablePlayerInvincible.
                    tBtn_invinciable.setChecked(isCheck);
                    // Recorded for both on and off, so the 3-second lock applies after either
                    // change.
                    lastCheckNoclipTime = currentTime;
                    Tracker.trackEvent("floatwin_player_noclip_click", new String[] {
                            "status", isCheck ? "on" : "off"
                    });
                    Log.i("floatTrackdata", "floatwin_player_noclip_click = " + "status = " + (isCheck ? "on" : "off"));
                    break;
                // The row holding this toggle is hidden in postInitNormalLayout and in LAN worlds.
                case R.id.tBtn_rightBtn:// 显示或隐藏右边按钮
                    if (isCheck) {
                        mRightButton.show();
                    } else {
                        mRightButton.hide();
                    }
                    break;
                case R.id.tBtn_auto_attrack:
                    Map floatwinMap = new HashMap<String, String>();

                    // Versions below 1.0 reject the feature: the button is reset and no runtime
                    // call is made.
                    if (!McInstallInfoUtil.isMcVersionAtLeast1_0()) {
                        ToastUtils.showCustomToast(MyApplication.getmContext(), mContext.getString(R.string.version_is_not_support));
                        if (tBtnAutoAttrack != null) {
                            tBtnAutoAttrack.setChecked(false);
                        }
                        return;
                    }
                    // A true result blocks the feature: the button is reset and setKillAura is not
                    // called.
                    boolean check = DialogFactory.showPrivilegeDlgByClubStatus(mContext, "autoattack", 4);
                    if (check) {
                        if (tBtnAutoAttrack != null) {
                            tBtnAutoAttrack.setChecked(false);
                        }
                        return;
                    }
                    // Reached only after both the version check and the privilege check pass.
                    mLauncherRuntime.setKillAura(isCheck);
                    break;
                case R.id.tBtn_auto_forward:
                    floatwinMap = new HashMap<String, String>();

                    if (!McInstallInfoUtil.isMcVersionAtLeast1_0()) {
                        ToastUtils.showCustomToast(MyApplication.getmContext(), mContext.getString(R.string.version_is_not_support));
                        if (tBtnAutoForward != null) {
                            tBtnAutoForward.setChecked(false);
                        }
                        return;
                    }
                    // Same gate as auto-attack; a true result resets the button and setAutoWalk is
                    // not called.
                    check = DialogFactory.showPrivilegeDlgByClubStatus(mContext, "autoadvance", 5);
                    if (check) {
                        if (tBtnAutoForward != null) {
                            tBtnAutoForward.setChecked(false);
                        }
                        return;
                    }
                    mLauncherRuntime.setAutoWalk(isCheck);
                    break;

                case R.id.tBtn_location:
                    // Starts or stops the coordinate overlay; see showLocationView.
                    showLocationView(isCheck);
                    Tracker.trackEvent("floatwin_player_show_coord_click", new String[] {
                            "status", isCheck ? "on" : "off"
                    });
                    Log.i("floatTrackdata", "floatwin_player_show_coord_click = " + "status = " + (isCheck ? "on" : "off"));

                    break;
                default:
                    break;
            }

        }
    };

    private SeekBar.OnSeekBarChangeListener seek_listener = new SeekBar.OnSeekBarChangeListener() {

        // Snaps the released thumb to one of three stops: up to 30 goes to 0, 31 to 70 goes to 50,
        // and above 70 goes to 100. For example, releasing the sight bar at 65 moves it to 50 and
        // sets FOV 90. The setProgress calls here reach onProgressChanged, which ignores these two
        // bars.
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.getId() == R.id.seekBar_sight) {
                int progress = seekBar.getProgress();

                if (progress <= 30) {// 可以写成switch
                    seekBar.setProgress(0);
                    mLauncherRuntime.setFov(70, false);
                    Tracker.onEvent("floatwin_view_1");

                } else if (progress > 30 && progress <= 70) {
                    seekBar.setProgress(50);
                    mLauncherRuntime.setFov(90, true);
                    Tracker.onEvent("floatwin_view_2");

                } else if (progress > 70) {
                    seekBar.setProgress(100);
                    mLauncherRuntime.setFov(120, true);
                    Tracker.onEvent("floatwin_view_3");
                }
            } else if (seekBar.getId() == R.id.seekBar_run) {
                int progress = seekBar.getProgress();
                // Looked up on each release rather than kept in a field.
                TextView tvRun = (TextView) mNormalLayout.findViewById(R.id.tv_run);
                // The three stops mean no sprint, double-click sprint and always-on internal
                // sprint. Each stop sets both runtime sprint flags, so at most one mode is on.
                if (progress <= 30) {
                    seekBar.setProgress(0);
                    tvRun.setText(R.string.floatwin_nosprint);
                    mLauncherRuntime.enableSprintRunInternal(false);
                    mLauncherRuntime.enableSprintRunDoubleClick(false);
                    Tracker.onEvent("floatwin_sprint_1");

                } else if (progress > 30 && progress <= 70) {
                    seekBar.setProgress(50);
                    tvRun.setText(R.string.floatwin_shortcutsprint);
                    mLauncherRuntime.enableSprintRunInternal(false);
                    mLauncherRuntime.enableSprintRunDoubleClick(true);
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.floatwin_sprinttip));
                    Tracker.onEvent("floatwin_sprint_2");

                } else if (progress > 70) {
                    seekBar.setProgress(100);
                    tvRun.setText(R.string.floatwin_keepsprint);
                    mLauncherRuntime.enableSprintRunInternal(true);
                    mLauncherRuntime.enableSprintRunDoubleClick(false);
                    Tracker.onEvent("floatwin_sprint_3");
                }
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBar_playerLevel:
                    // The level is applied on every progress change, including setProgress calls
                    // from code. Only the tracking event is limited to user drags. reset() detaches
                    // this listener while it moves the bar, so its clamped value is not written back.
                    mLauncherRuntime.setPlayerLevel(progress);
                    TextView tvPlayerLevel = (TextView) mNormalLayout.findViewById(R.id.tv_playerLevel);
                    tvPlayerLevel.setText(StringUtils.getString(R.string.floatwin_level) + progress);
                    if (fromUser) {
                        Tracker.onEvent("floatwin_player_level_click");
                        Log.i("floatTrackdata", "level Change");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds the views and attaches the shared listener to the right-button, noclip, location,
     * auto-attack and auto-forward toggles and to the sight bar, then sets row visibility in
     * postInitNormalLayout. Fly, invincible, no-drop, internal sprint and the run bar get their
     * listeners only in reset().
     */
    public void initNormalLayout() {
        // 绑定控件
        sb_sight = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_sight);
        sb_sight.setOnSeekBarChangeListener(seek_listener);
        sb_run = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_run);
        tBtn_fly = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_fly);

        ToggleButton tBtn_rightBtn = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_rightBtn);
        tBtn_rightBtn.setOnCheckedChangeListener(normal_tbtn_listener);
        // The listener is already attached, so if the button starts checked this call runs it and
        // hides the right button.
        tBtn_rightBtn.setChecked(false);

        tBtn_invinciable = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_invinciable);
        tBtn_nodrop = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_nodrop);
        tBtn_run_internal = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_run_internal);

        // 玩家等级
        sb_playerLevel = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_playerLevel);
        tv_playerLevel = (TextView) mNormalLayout.findViewById(R.id.tv_playerLevel);

        tBtn_noclip = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_noclip);
        tBtn_noclip.setOnCheckedChangeListener(normal_tbtn_listener);

        tBtnLocation = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_location);
        tBtnLocation.setOnCheckedChangeListener(normal_tbtn_listener);

        tBtnAutoAttrack = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_auto_attrack);
        tBtnAutoAttrack.setOnCheckedChangeListener(normal_tbtn_listener);
        // For non-members the toggle is forced off. Because its listener is attached, any change
        // here goes through the auto-attack case with isCheck false.
        if (!MyApplication.getApplication().isUserClubMember()) {
            tBtnAutoAttrack.setChecked(false);
        }

        tBtnAutoForward = (ToggleButton) mNormalLayout.findViewById(R.id.tBtn_auto_forward);
        tBtnAutoForward.setOnCheckedChangeListener(normal_tbtn_listener);

        if (!MyApplication.getApplication().isUserClubMember()) {
            tBtnAutoForward.setChecked(false);
        }

        // Both badges start hidden.
        mClubBadgeAutoAttack = (ImageView) mNormalLayout.findViewById(R.id.club_badge_auto_attack);
        mClubBadgeAutoAttack.setVisibility(View.GONE);
        mClubBadgeAutoAttack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        mClubBadgeAutoForward = (ImageView) mNormalLayout.findViewById(R.id.club_badge_auto_forward);
        mClubBadgeAutoForward.setVisibility(View.GONE);
        mClubBadgeAutoForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        postInitNormalLayout();
    }

    /**
     * Only hides rows. Outside a LAN world it changes nothing, so row visibility there comes from
     * postInitNormalLayout alone.
     */
    public void hideMenueByRemove() {
        if (mLauncherRuntime.isLanWorld()) {
            mNormalLayout.findViewById(R.id.layout_sight).setVisibility(View.GONE);
            mNormalLayout.findViewById(R.id.layout_run).setVisibility(View.GONE);
            mNormalLayout.findViewById(R.id.layout_rightBtn).setVisibility(View.GONE);
            mNormalLayout.findViewById(R.id.invinciable_rl).setVisibility(View.GONE);
            mNormalLayout.findViewById(R.id.layout_noclip).setVisibility(View.GONE);
            mNormalLayout.findViewById(R.id.layout_nodrop).setVisibility(View.GONE);
            mNormalLayout.findViewById(R.id.layout_run_internal).setVisibility(View.GONE);
        }

    }

    /**
     * Copies runtime state into the controls and detaches each listener while setting its value,
     * so the runtime is not written back. Invincible is the exception. Must run after
     * initNormalLayout.
     */
    public void reset() {
        // 同步游戏中的状态到控件

        if (McInstallInfoUtil.isVersion12() || McInstallInfoUtil.isVersion13() || McInstallInfoUtil.isVersion14Early() || McInstallInfoUtil.isVersion15Early() || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater()
                || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater()) {
            int playLevel = mLauncherRuntime.getPlayerLevel();
            playLevel = Math.max(0, playLevel);
            playLevel = Math.min(PLAYER_LEVEL_MAX, playLevel);
            sb_playerLevel.setOnSeekBarChangeListener(null);
            sb_playerLevel.setProgress(playLevel);
            sb_playerLevel.setOnSeekBarChangeListener(seek_listener);
            tv_playerLevel.setText(StringUtils.getString(R.string.floatwin_level) + playLevel);

            // 同步状态时先移除监听，避免触发回调
            tBtn_run_internal.setOnCheckedChangeListener(null);
            if (mLauncherRuntime.isSpringRunInternalEnabled()) {
                tBtn_run_internal.setChecked(true);
            } else {
                tBtn_run_internal.setChecked(false);
            }
            tBtn_run_internal.setOnCheckedChangeListener(normal_tbtn_listener);
        }

        tBtn_nodrop.setOnCheckedChangeListener(null);
        boolean deadNoDrop = mLauncherRuntime.isDeathNoDropEnabled();
        tBtn_nodrop.setChecked(deadNoDrop);
        tBtn_nodrop.setOnCheckedChangeListener(normal_tbtn_listener);
        // The listener is attached before setChecked here. If the read value changes the toggle,
        // enablePlayerInvincible is called with that value, and a change to false while noclip is
        // checked also turns noclip off.
        tBtn_invinciable.setOnCheckedChangeListener(normal_tbtn_listener);
        boolean isInvinciable = mLauncherRuntime.isPlayerInvincible();
        tBtn_invinciable.setChecked(isInvinciable);

        tBtn_fly.setOnCheckedChangeListener(null);
        boolean isFly = mLauncherRuntime.isPlayerCanFly();
        tBtn_fly.setChecked(isFly);
        // Fall damage is switched off exactly when the player can fly, using the value just read.
        mLauncherRuntime.setFallWithNoDamage(isFly);

        tBtn_fly.setOnCheckedChangeListener(normal_tbtn_listener);

        sb_run.setOnSeekBarChangeListener(null);
        // The run bar always goes back to the no-sprint stop, and the runtime's sprint flags are
        // left as they are.
        sb_run.setProgress(0);
        sb_run.setOnSeekBarChangeListener(seek_listener);

        // 局域网世界中隐藏部分控件
        hideMenueByRemove();
    }

    /**
     * 游戏模式改变后触发的事件：
     * 此时改变fly开关状态，并关闭无敌开关
     */
    public void changeGameMode() {
        // 游戏模式变化后，修改飞行，若变化后游戏模式为生存模式，则关闭飞行，否则开启飞行
        if (mLauncherRuntime.getGameMode() == 0) {
            // Invincible is turned off in both modes. Once reset() has attached the listeners,
            // these calls go through the shared listener, so the runtime's fly and invincible
            // flags follow. Turning fly off while noclip is checked also ends noclip.
            tBtn_fly.setChecked(false);
            tBtn_invinciable.setChecked(false);
        } else {
            tBtn_fly.setChecked(true);
            tBtn_invinciable.setChecked(false);
        }

    }

    /**
     * First sets the row visibility that applies to every version, then hides fly, noclip, no-drop
     * and auto-attack on versions newer than 1.13. It also attaches the level bar's listener,
     * which reset() later detaches and reattaches around its sync.
     */
    private void postInitNormalLayout() {
        RelativeLayout layoutSight = (RelativeLayout) mNormalLayout.findViewById(R.id.layout_sight);
        layoutSight.setVisibility(View.GONE);
        RelativeLayout layoutRun = (RelativeLayout) mNormalLayout.findViewById(R.id.layout_run);
        layoutRun.setVisibility(View.GONE);
        RelativeLayout layoutPlayerLevel = (RelativeLayout) mNormalLayout.findViewById(R.id.layout_playerLevel);
        layoutPlayerLevel.setVisibility(View.VISIBLE);
        SeekBar seekBar = (SeekBar) mNormalLayout.findViewById(R.id.seekBar_playerLevel);
        seekBar.setOnSeekBarChangeListener(seek_listener);
        RelativeLayout layoutRightBtn = (RelativeLayout) mNormalLayout.findViewById(R.id.layout_rightBtn);
        layoutRightBtn.setVisibility(View.GONE);

        TextView tvInvinciable = (TextView) mNormalLayout.findViewById(R.id.tv_invinciable);
        tvInvinciable.setText(R.string.play_attribute_114_0);

        View v_layout_noclip = mNormalLayout.findViewById(R.id.layout_noclip);
        v_layout_noclip.setVisibility(View.VISIBLE);


        TextView tvNodrop = (TextView) mNormalLayout.findViewById(R.id.tv_nodrop);
        tvNodrop.setText(mContext.getResources().getString(R.string.floatwin_nodrop_tv));
        View layout_nodrop = mNormalLayout.findViewById(R.id.layout_nodrop);
        layout_nodrop.setVisibility(View.VISIBLE);

        View layout_run_internal = mNormalLayout.findViewById(R.id.layout_run_internal);
        layout_run_internal.setVisibility(View.VISIBLE);

        View layout_location = mNormalLayout.findViewById(R.id.layout_location);
        layout_location.setVisibility(View.VISIBLE);

        if (McInstallInfoUtil.isVersion12()) {
            TextView bookTitle = (TextView) mNormalLayout.findViewById(R.id.tv_nodrop);
            bookTitle.setText(mContext.getResources().getString(R.string.floatwin_nodrop_tv));

        } else if (McInstallInfoUtil.isVersion13()) {
            TextView bookTitle = (TextView) mNormalLayout.findViewById(R.id.tv_nodrop);
            bookTitle.setText(mContext.getResources().getString(R.string.floatwin_nodrop_tv));
        }

        if (McInstallInfoUtil.isNewerThan_1_13()) {
            View layout_fly = mNormalLayout.findViewById(R.id.layout_fly);
            layout_fly.setVisibility(View.GONE);
            View layout_noclip = mNormalLayout.findViewById(R.id.layout_noclip);
            layout_noclip.setVisibility(View.GONE);
            layout_nodrop.setVisibility(View.GONE);
            View layout_auto_attack = mNormalLayout.findViewById(R.id.layout_auto_attack);
            layout_auto_attack.setVisibility(View.GONE);

        }

    }

    /**
     * Hides the coordinate overlay and stops its timer. It has no effect when the game activity is
     * null.
     */
    public void freeMap() {
        showLocationView(false);
    }

    /**
     * Returns at once when the game activity is null. Otherwise the show or hide work is posted to
     * the UI thread of mContext, so mContext must be an Activity.
     */
    public void showLocationView(final boolean isShow) {

        final Activity mcActivity = mLauncherRuntime.getMcActivity();
        if (mcActivity == null) {
            return;
        }
        // 70 dp above the bottom edge, in pixels; at density 2.0 the overlay sits 140 px up.
        int offsetY = (int) (70 * FloatContext.getDensity());
        // The popup and its TextView are made once and reused for every later show.
        if (locationWindow == null) {
            locationWindow = new PopupWindow(mcActivity);
            locationTxt = new TextView(mcActivity);
            locationTxt.setTextColor(Color.WHITE);
            locationWindow.setContentView(locationTxt);
            locationWindow.setHeight(LayoutParams.WRAP_CONTENT);
            locationWindow.setWidth(LayoutParams.WRAP_CONTENT);
            // A transparent background, so only the white text shows.
            locationWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        if (locationWindow == null) {
            return;
        }
        final int finalOffsetY = offsetY;
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is filled before showing, so the popup is not empty until the first
                // timer tick.
                if (isShow) {
                    setLocationTxt(mcActivity);
                    locationWindow.showAtLocation(mcActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, finalOffsetY);
                    // Showing again while already shown keeps the existing timer instead of adding
                    // a second one.
                    if (locationTimer == null) {
                        locationTimer = new Timer();
                        locationTimer.schedule(new LocationTimeTask(), reflashLocationTime, reflashLocationTime);
                    }
                } else {
                    locationWindow.dismiss();
                    if (locationTimer != null) {
                        // A cancelled java.util.Timer cannot schedule again, so the field is
                        // cleared and the next show creates a new one.
                        locationTimer.cancel();
                        locationTimer = null;
                    }
                }
            }
        });

    }

    /**
     * Reads coordinates 0, 1 and 2 of the player given by DtContextHelper.levelContext.playerId
     * and casts each to int, which truncates toward zero: x 12.7 becomes 12 and x -3.4 becomes -3.
     * The displayed height is y minus 2, so 66.8 shows as 64. locationTxt is created in
     * showLocationView, so this must run after that call.
     */
    public void setLocationTxt(Activity mcActivity) {
        int x = (int) mLauncherRuntime.getRemotePlayerLoc(DtContextHelper.levelContext.playerId, 0);
        int y = (int) mLauncherRuntime.getRemotePlayerLoc(DtContextHelper.levelContext.playerId, 1);
        int z = (int) mLauncherRuntime.getRemotePlayerLoc(DtContextHelper.levelContext.playerId, 2);
        locationTxt.setText(String.format(mcActivity.getResources().getString(R.string.mcfloat_location_txt), x, y - 2, z));
    }

    /**
     * Runs on the Timer's background thread and posts the text update to the game activity's UI
     * thread, because views may only be changed there. A tick with no game activity is skipped.
     */
    class LocationTimeTask extends TimerTask {


        @Override
        public void run() {

            final Activity mcActivity = mLauncherRuntime.getMcActivity();
            if (mcActivity != null) {
                mcActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLocationTxt(mcActivity);
                    }
                });
            }

        }
    }


}
