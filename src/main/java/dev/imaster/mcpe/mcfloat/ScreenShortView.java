/*
 * Runs the screenshot and screen-recording panel of a floating window over the game, and the small
 * popup icons for quick capture. recordingState is static and tracks the recording steps: 0 idle,
 * 1 permission requested, 2 recording, 3 stopping and saving. A tap on the draggable record icon
 * calls onClickStartRecording, which asks the recorder for capture permission. startRecording then
 * takes the result, queues a 3-2-1 countdown on myHandler and starts the recorder 3500 ms later.
 * onClickStopRecording and onStop stop a recording, and onFreedMap hides every icon and clears
 * both quick toggles. initScreenShort must run after the constructor, because the listeners and
 * onFreedMap use the views it looks up.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.dialog.DialogFactory;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorder;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorderImpl;
import dev.imaster.mcpe.screenrecorder.widget.CircluarLoadingUtil;
import dev.imaster.mcpe.util.MemoryUtil;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The one instance serves as the checked-change listener for all four toggles and tells them apart
 * by comparing buttonView with each field.
 */
public class ScreenShortView implements CompoundButton.OnCheckedChangeListener {

    /**
     * Static, so its value is shared by all instances; in this class only the hide-box toggle
     * writes it.
     */
    public static boolean hideMcboxIcon = false;
    /**
     * In this class 1 is set before permission is requested, 2 once the recorder has started and 3
     * while a stopped recording is being saved.
     */
    public static int recordingState = 0;                         // 屏幕录制状态，空闲、开始录制、结束以及保存状态

    /**
     * Side length in pixels of the quick-screenshot icon and half the side of the countdown popup,
     * 40 dp times the density; showScreenShortIcon and showDigitalPopuWindow both recompute it.
     */
    private int length;
    private View mScreenLayout;

    /**
     * Countdown popup; it is set back to null on dismiss, so each countdown builds a new one.
     */
    private PopupWindow digitalWindow;
    /**
     * Quick-screenshot icon popup; it is built once, on the first call to showScreenShortIcon, and
     * reused after that.
     */
    PopupWindow mButtonView = null;

    LauncherRuntime mLauncherRuntime;
    private FloatViewContext mFloatContext;
    Context mContext;
    private ImageView mLogoView;
    private Button mScreenShootBtn;

    private Button mScreenRecordBtn;
    private ToggleButton hideBoxTb;
    private ToggleButton hideGuiTb;
    private ToggleButton fastScreenshortTb;
    private ToggleButton fastScreenRecordTb;
    private Button screenshot;
    private SeekBar seekBarClarity;
    LinearLayout mRecordFunPage;
    TextView mRecordLine;
    TextView mPhotoLine;
    RelativeLayout mPhotoFuncPage;

    TextView mClarityChoiceTv;

    //图标录屏
    PopupWindow recordIconWindow;
    /**
     * Draggable record icon popup, 40 dp wide and 80 dp high, placed with the dx and dy offsets.
     */
    PopupWindow mRecordWindow;
    ImageView lightImageView;
    Animation animationOut;
    ImageView mRecordImageView;
    TextView mTimeTextView;
    private TextView tvDigital;
    CircluarLoadingUtil circluarLoadingUtil;

    /**
     * Drag offsets kept at the end of the last drag; the next drag adds the finger's movement to
     * them.
     */
    int currentX;
    int currentY;

    public static final String HIDE_MC_BOX = "hide_mcbox_icon";

    private final String HIDE_GUI = "hide_gui";
    private final String FAST_SCREEN_SHORT = "fast_screenshort";
    private final String FAST_SCREEN_RECORD = "fast_screenrecord";
    /**
     * Copy of the hide-GUI toggle; screenshortClick reads it to hide the game GUI, and
     * showScreenShortBtmap reads it to show the GUI again.
     */
    boolean gameGUIStatus;


    public static final String SCREEN_SHORT = "mcpemaster";
    private static final int MSG_RECORDING_INIT = 0;              // 开始清理录制环境
    private static final int MSG_RECORDING_TIME = 1;              // 计时信息
    private static final int MSG_RECORDING_PROGRESS = 2;          // 进度信息
    private static final int MSG_RECORDING_END = 3;               // 结束录制
    private static final int MSG_RECORDING_FAIL = 4;              // 录制失败
    private static final int MSG_RECORDING_BEFORE = 5;          //录制开始前(倒计时)

    /**
     * Static, so one recorder is shared by all instances; it is created on the first start request
     * and kept after that.
     */
    public static ScreenRecorder mScreenRecorder;
    /**
     * Quality level 1 to 3, chosen from the seek bar; the default 2 matches the initial progress
     * of 40, which falls in the middle band.
     */
    int clarityValue = 2;
    /**
     * Quality is chosen only when the finger is lifted, so the label and clarityValue do not
     * change while the thumb is dragged.
     */
    private SeekBar.OnSeekBarChangeListener mVideoClarityListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is split into three bands: under 33 gives 1, 33 to 65 gives 2, and 66 or
            // more gives 3. For example, a progress of 50 selects 2, the high-definition label.
            int progress = seekBar.getProgress();
            int finalValue = 0;

            if (progress < 33) {
                finalValue = 1;
                clarityValue = 1;
            } else if (progress < 66) {
                finalValue = 2;
                clarityValue = 2;
            } else {
                finalValue = 3;
                clarityValue = 3;
            }
            // finalValue is always 1, 2 or 3 at this point, so one of the three labels is always
            // chosen and the empty default is never shown.
            String quality = "";
            switch (finalValue) {
                case 1:
                    quality = mContext.getString(R.string.video_quality_low_definition);
                    break;
                case 2:
                    quality = mContext.getString(R.string.video_quality_high_definition);
                    break;
                case 3:
                    quality = mContext.getString(R.string.video_quality_super_definition);
                    break;
                default:
                    break;
            }
            mClarityChoiceTv
                    .setText(String.format(mContext.getResources().getString(R.string.mcfloat_clarity_choice), quality));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {


        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        }
    };

    /**
     * Shared by the panel's screenshot button and the floating screenshot icon, so both start the
     * same capture.
     */
    View.OnClickListener screenshortClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The float view is hidden before the capture is started, and the game GUI too when the
            // hide-GUI switch is on; showScreenShortBtmap shows the GUI again.
            mFloatContext.hideFloatView();
            // changeGameGuiStatus flips the state, so it is called only while the GUI is shown;
            // otherwise a GUI that is already hidden would be shown again.
            if (gameGUIStatus && !mLauncherRuntime.isHideGameGui()) {
                mLauncherRuntime.changeGameGuiStatus();
            }
            // The capture itself is handed to the SingleScreenShot singleton built on the same
            // context.
            SingleScreenShot.getInstance(mContext).takeThreadScrennShot();
        }
    };

    /**
     * Switches between the photo and record tabs. It swaps the highlighted drawables and page
     * visibility and disables the active tab's button, so clicking the current tab again does
     * nothing.
     */
    private View.OnClickListener mFunctionPageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Only the two tab buttons have this listener, so any other id falls to the default
            // case and changes nothing.
            switch (v.getId()) {
                case R.id.photo_btn:

                    mScreenRecordBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mcfloat_record_btn_record, 0, 0, 0);
                    mScreenShootBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mcfloat_photo_btn_photo_hl, 0, 0, 0);

                    mPhotoFuncPage.setVisibility(View.VISIBLE);
                    mRecordFunPage.setVisibility(View.GONE);

                    mScreenRecordBtn.setEnabled(true);
                    mScreenShootBtn.setEnabled(false);
                    break;

                case R.id.record_btn:
                    mScreenRecordBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mcfloat_record_btn_record_hl, 0, 0, 0);
                    mScreenShootBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mcfloat_photo_btn_photo, 0, 0, 0);
                    mRecordFunPage.setVisibility(View.VISIBLE);
                    mPhotoFuncPage.setVisibility(View.GONE);

                    mScreenRecordBtn.setEnabled(false);
                    mScreenShootBtn.setEnabled(true);

                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Looks up every panel view in mScreenLayout and attaches the listeners; the toggle handlers
     * and onFreedMap use these fields, so this must run first.
     */
    public void initScreenShort() {
        mScreenShootBtn = (Button) mScreenLayout.findViewById(R.id.photo_btn);
        mScreenRecordBtn = (Button) mScreenLayout.findViewById(R.id.record_btn);
        mRecordLine = (TextView) mScreenLayout.findViewById(R.id.record_line);
        mPhotoLine = (TextView) mScreenLayout.findViewById(R.id.photo_line);
        mRecordFunPage = (LinearLayout) mScreenLayout.findViewById(R.id.ly_record);  //截屏、录屏切换中的选项容器
        mPhotoFuncPage = (RelativeLayout) mScreenLayout.findViewById(R.id.ly_photo);


        hideBoxTb = (ToggleButton) mScreenLayout.findViewById(R.id.hide_box_tb);

        hideGuiTb = (ToggleButton) mScreenLayout.findViewById(R.id.hide_gui_tb);
        fastScreenshortTb = (ToggleButton) mScreenLayout.findViewById(R.id.fast_screenshort_tb);
        screenshot = (Button) mScreenLayout.findViewById(R.id.screenshot);
        screenshot.setOnClickListener(screenshortClick);


        fastScreenshortTb.setOnCheckedChangeListener(this);
        hideBoxTb.setOnCheckedChangeListener(this);
        hideGuiTb.setOnCheckedChangeListener(this);

        screenshot.setOnClickListener(screenshortClick);
        mScreenShootBtn.setOnClickListener(mFunctionPageListener);


        mClarityChoiceTv = (TextView) mScreenLayout.findViewById(R.id.tv_choice_value);
        fastScreenRecordTb = (ToggleButton) mScreenLayout.findViewById(R.id.fast_screenrecord_tb);
        seekBarClarity = (SeekBar) mScreenLayout.findViewById(R.id.seekBar_clarity);
        // A progress of 40 falls in the 33 to 65 band, so the initial label set next is high
        // definition, matching clarityValue's default of 2.
        seekBarClarity.setProgress(40);
        mClarityChoiceTv.setText(String.format(mContext.getResources().getString(R.string.mcfloat_clarity_choice), mContext.getString(R.string.video_quality_high_definition)));
        seekBarClarity.setOnSeekBarChangeListener(mVideoClarityListener);

        fastScreenRecordTb.setOnCheckedChangeListener(this);
        mScreenRecordBtn.setOnClickListener(mFunctionPageListener);
        // The hide-GUI row is made visible only for the game versions these McInstallInfoUtil
        // checks accept; for others it keeps the visibility set in the layout.
        if (McInstallInfoUtil.isVersion13() || McInstallInfoUtil.isVersion14Early()) {
            mScreenLayout.findViewById(R.id.gui_ly).setVisibility(View.VISIBLE);    //v4,v5显示隐藏GUI的开关
        }
    }

    /**
     * Shows the game GUI again when the hide-GUI option is on, then opens the screenshot dialog
     * with the bitmap.
     */
    public void showScreenShortBtmap(Bitmap btm) {
        if (gameGUIStatus) {
            showGUI();
        }
        // mContext is cast to Activity here and in every popup method, so the context passed in
        // must be an Activity.
        DialogFactory.ShowScreenShort((Activity) mContext, mLauncherRuntime, btm, null);
    }

    /**
     * Keeps references to the panel view, the launcher runtime and the float context; no views are
     * looked up until initScreenShort.
     */
    public ScreenShortView(Context context, View view, LauncherRuntime launcherRuntime, FloatViewContext floatViewContext) {
        this.mContext = context;
        this.mScreenLayout = view;
        this.mLauncherRuntime = launcherRuntime;
        mFloatContext = floatViewContext;
        // Returning true consumes every touch on the panel itself, so touches on its empty areas
        // are not passed on.
        mScreenLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Each branch sets buttonName for its toggle; at the end only the hide-GUI name is acted on.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String buttonName = null;
        // hideGuiTb is checked for null first, so the identity test is never made against an unset
        // field.
        if (hideGuiTb != null && buttonView == hideGuiTb) {
            buttonName = HIDE_GUI;

        } else if (buttonView == hideBoxTb) {
            buttonName = HIDE_MC_BOX;
            // This toggle only stores its state in the static flag; nothing else happens here.
            hideMcboxIcon = isChecked;
        } else if (buttonView == fastScreenshortTb) {

            // Turning quick screenshot on hides the float view; turning it off leaves the float
            // view as it is. Both cases are tracked and show or hide the icon.
            if (isChecked) {
                mFloatContext.hideFloatView();
            }

            Tracker.trackEventPairs(MyApplication.getApplication(), "floatwin_recordscreenshots_quickscreenshotbt_click", new String[]{
                    "status", isChecked ? "on" : "off"});
            Log.i("floatTrackdata", "floatwin_recordscreenshots_quickscreenshotbt_click = " + (isChecked ? "on" : "off"));
            buttonName = FAST_SCREEN_SHORT;
            showScreenShortIcon(isChecked);

        } else if (buttonView == fastScreenRecordTb) {
            // Below Lollipop (API 21) the switch is forced back off, a toast is shown, and no
            // record icon is shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                fastScreenRecordTb.setChecked(false);
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.current_system_not_support));
                return;
            }
            if (isChecked) {
                if (mFloatContext != null) {
                    mFloatContext.hideFloatView();
                }
            } else {
                // The recorder reports recording only when it is a ScreenRecorderImpl; a null
                // recorder counts as not recording.
                boolean isRecording;
                if (mScreenRecorder instanceof ScreenRecorderImpl) {
                    isRecording = ((ScreenRecorderImpl) mScreenRecorder).isRecording();
                } else {
                    isRecording = false;
                }
                // isPressed separates a user's tap from a call to setChecked(false) in code, so
                // only a user switching the toggle off during a recording is tracked as this exit
                // type.
                if (buttonView != null && buttonView.isPressed() && isRecording) {
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("exitType", "switch off toggle button");
                    Tracker.trackEvent(mContext, "floatwin_recordscreenshots_recordover", data);
                    Log.i("DataTracker", "SCREEN_RECORD_EVENT_EXIT --> switch off toggle button");
                }
                // onStop stops and saves a recording in state 2, or drops a pending start in state
                // 1; the blinking indicator is then hidden.
                onStop();
                showOrHideRecordIcon(false, false);
            }
            buttonName = FAST_SCREEN_RECORD;
            // Both the on and the off paths reach this call, so the record icon always follows the
            // toggle.
            showScreenRecordIcon(isChecked);

        }

        // The GUI toggle only stores its state in gameGUIStatus; the next screenshot reads it.
        if (HIDE_GUI.equals(buttonName)) {
            gameGUIStatus = isChecked;
        }
    }

    /**
     * Builds the icon popup on the first call, then shows or hides it on the UI thread, so it can
     * be called from any thread.
     */
    public void showScreenShortIcon(boolean isShow) {
        length = (int) (40 * FloatContext.getDensity());
        // The image uses screenshortClick, so a tap on the floating icon behaves like the panel's
        // screenshot button.
        if (null == mButtonView) {
            mLogoView = new ImageView(mContext);
            mLogoView.setBackgroundResource(R.drawable.mcfloat_screenshort_icon);
            mLogoView.setOnClickListener(screenshortClick);

            mButtonView = new PopupWindow(mContext);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(mLogoView);
            layout.setBackgroundColor(0);
            mButtonView.setContentView(layout);
            mButtonView.setHeight(length);
            mButtonView.setWidth(length);
            mButtonView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (mButtonView != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShow) {

                        // Anchored to the top-right of the decor view. For example, with density
                        // 2.0 the length is 80 px, so the x offset is -80/2 - 20 = -60 and the y
                        // offset is 20.
                        mButtonView.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, -length / 2 - 20, 20);
                    } else {

                        mButtonView.dismiss();
                    }

                }
            });
        }

    }

    /**
     * changeGameGuiStatus flips the state, so it is called only when the GUI is hidden; if the GUI
     * is visible, nothing happens.
     */
    public void showGUI() {

        if (mLauncherRuntime.isHideGameGui()) {
            mLauncherRuntime.changeGameGuiStatus();
        }


    }

    /**
     * On the first call, builds a small popup with a red square that blinks while recording; a tap
     * on it dismisses the popup.
     */
    public void showOrHideRecordIcon(final boolean show, final boolean clear) {
        if (recordIconWindow == null) {

            // The popup is 25 dp square, and the red square inside is a quarter of that per side.
            int width = (int) (25 * FloatContext.getDensity());
            lightImageView = new ImageView(mContext);
            lightImageView.setImageResource(R.drawable.square_red);
            final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bg_alpha_long);
            animationOut = AnimationUtils.loadAnimation(mContext, R.anim.bg_alpha_out_long);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, width / 4);
            lightImageView.setLayoutParams(params);

            // Each of the two alpha animations starts the other when it ends, so fading in and out
            // loops for as long as the view is attached.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {

                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    lightImageView.startAnimation(animationOut);

                }

                @Override
                public void onAnimationRepeat(Animation anim) {

                }
            });
            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {

                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    lightImageView.startAnimation(animation);

                }

                @Override
                public void onAnimationRepeat(Animation anim) {

                }
            });

            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(lightImageView);
            layout.setBackgroundResource(R.drawable.record_frame);

            recordIconWindow = new PopupWindow(layout);
            recordIconWindow.setHeight(width);
            recordIconWindow.setWidth(width);
            recordIconWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            recordIconWindow.setAnimationStyle(R.style.popupWindow_animation);
            // Dismissing comes first; a stop is asked for only in state 1, and it runs without
            // saving.
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    recordIconWindow.dismiss();
                    if (recordingState == 1) {
                        onClickStopRecording(false);
                    }


                }
            });
        }
        if (recordIconWindow != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Builds the draggable record icon on the first call, then shows or hides it on the UI thread
     * at the current dx and dy offsets.
     */
    public void showScreenRecordIcon(final boolean show) {

        // The inflated view gets mOnScreenRecordIconTouch, which handles both dragging and tapping
        // the icon.
        if (mRecordWindow == null) {
            int width = (int) (40 * FloatContext.getDensity());
            View view = LayoutInflater.from(mContext).inflate(R.layout.mcfloat_record_popu_layout, null);


            mRecordImageView = (ImageView) view.findViewById(R.id.iv_record);
            mTimeTextView = (TextView) view.findViewById(R.id.tv_time);

            view.setOnTouchListener(mOnScreenRecordIconTouch);

            mRecordWindow = new PopupWindow(view);
            // The window is twice as tall as it is wide, to fit the icon and the time text in the
            // inflated layout.
            mRecordWindow.setHeight(width * 2);
            mRecordWindow.setWidth(width);
            mRecordWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mRecordWindow.setAnimationStyle(R.style.popupWindow_animation);

        }
        if (mRecordWindow != null) {

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        // Offsets are negated dx and dy from the right edge. The first show uses
                        // the defaults 250 and 200; later shows use the position left by the last
                        // drag.
                        mRecordWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.RIGHT, -dx,
                                -dy);
                    } else {
                        mRecordWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Set on every touch-up of the record icon; nothing else in this class reads it.
     */
    long firstMoveScreenIconTime = 0;
    /**
     * Debounce timestamps: a start is refused within 5 s of the last stop, and a stop is refused
     * within 10 s of the last start tap.
     */
    long lastClickStartRecordTime = 0;
    long lastClickStopRecordTime = 0;
    int lastX, lastY;
    /**
     * Default offsets of the record icon before it is first dragged.
     */
    int dx = 250;
    int dy = 200;

    /**
     * Handles drags and taps on the record icon and always returns true, so the popup consumes the
     * whole gesture.
     */
    private View.OnTouchListener mOnScreenRecordIconTouch = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();// 获取按下时的X坐标
                    lastY = (int) event.getRawY();// 获取按下时的Y坐标
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dx grows as the finger moves right and dy grows as it moves up, each added
                    // to the offset kept from the last drag. For example, with currentX 100 and a
                    // move 30 px to the right, dx is 130.
                    dx = (int) event.getRawX() - lastX + currentX;
                    dy = lastY - (int) event.getRawY() + currentY;

                    // The offsets are passed negated, to match the showAtLocation call, and -1
                    // keeps the current width and height.
                    mRecordWindow.update(-dx, -dy, -1, -1);
                    break;
                case MotionEvent.ACTION_UP:
                    // The drag offsets are kept for the next drag. A release counts as a tap when
                    // the total movement is under 15 px. For example, 6 right and 8 down gives
                    // sqrt(36+64) = 10, a tap, while 9 and 12 give exactly 15, which is not a tap.
                    firstMoveScreenIconTime = SystemClock.uptimeMillis();
                    currentX = dx;
                    currentY = dy;
                    // 移动距离很小时视为点击
                    if (Math.sqrt((Math.abs((int) event.getRawX() - lastX) * Math.abs((int) event.getRawX() - lastX))
                            + (Math.abs((int) event.getRawY() - lastY) * (Math.abs((int) event.getRawY() - lastY)))) < 15) {
                        // A tap stops and saves in state 2 and starts in state 0; in states 1 and
                        // 3 it is ignored.
                        if (recordingState == 2) {
                            lastClickStopRecordTime = SystemClock.uptimeMillis();
                            onClickStopRecording(true);
                        } else if (recordingState == 0) {
                            lastClickStartRecordTime = SystemClock.uptimeMillis();
                            onClickStartRecording();
                        }


                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Synchronized with the other state-changing methods, so a start request cannot interleave
     * with a stop.
     */
    @SuppressWarnings("deprecation")
    public synchronized void onClickStartRecording() {

        // Whole seconds since the last stop, rounded down by integer division; 4999 ms gives 4,
        // which is under 5, so the tap is ignored.
        long lastStopDur = (SystemClock.uptimeMillis() - lastClickStopRecordTime)
                / 1000;
        if (lastStopDur >= 5) {
            if (mScreenRecorder == null) {
                mScreenRecorder = new ScreenRecorderImpl((Activity) mContext);
                if (mScreenRecorder == null) {

                    recordingState = 0;

                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("startType", "System not support");
                    Tracker.trackEvent(mContext, "floatwin_recordscreenshots_recordstart", data);
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.game_screenrecord_sorry));
                    Log.i("DataTracker", "SCREEN_RECORD_EVENT_START --> System not support");
                    return;
                }
            }
            // Low free storage only causes a toast and a tracking event; the start still goes
            // ahead.
            long lastFreeSpace = MemoryUtil.getExternalStorageFreeSize();
            if (lastFreeSpace < 300) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("startType", "Insufficient storage");
                Tracker.trackEvent(mContext, "floatwin_recordscreenshots_recordstart", data);
                Log.i("DataTracker", "SCREEN_RECORD_EVENT_START --> Insufficient storage");
                String tips = String.format(
                        mContext.getString(R.string.game_screenrecord_no_enough_space), lastFreeSpace);
                ToastUtils.showCustomToast(mContext, tips);
            }


            // The state is set to 1 before permission is requested, so further taps on the icon
            // are ignored until the request resolves.
            recordingState = 1;
            if (mScreenRecorder instanceof ScreenRecorderImpl) {
                // clarityValue 1..3 maps to QUALITY_LOW..QUALITY_HIGH (0..2).
                mScreenRecorder.setQuality(clarityValue - 1);
                // A negative result means capture cannot be requested, so the state goes back to
                // idle with a toast. If the recorder is not a ScreenRecorderImpl, this block is
                // skipped and the state stays 1.
                int rc = mScreenRecorder.requestCapturePermission();
                if (rc < 0) {
                    recordingState = 0;
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("startType", "System not support");
                    Tracker.trackEvent(mContext, "floatwin_recordscreenshots_recordstart", data);
                    Log.i("DataTracker", "SCREEN_RECORD_EVENT_START --> System not support");
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.game_screenrecord_sorry));
                }
            }
        }
    }

    /**
     * Takes the permission result and the capture intent; starting the recorder needs both of
     * them.
     */
    @SuppressWarnings("deprecation")
    public synchronized void startRecording(int resutlCode, Intent intent) {
        // A cancelled request or a missing intent leaves the recorder unstarted and returns to
        // idle.
        if (resutlCode == Activity.RESULT_CANCELED || intent == null) {
            recordingState = 0;
            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_no_screenrecord_permission));
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("startType", "Others");
            Tracker.trackEvent(mContext, "floatwin_recordscreenshots_recordstart", data);
            Log.i("DataTracker", "SCREEN_RECORD_EVENT_START --> Others");
            return;
        }
        // The recorder is started 3500 ms later, just after the 3-second countdown. If it throws,
        // the state goes back to idle and the sorry toast is shown; otherwise it is recording (2).
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mScreenRecorder.startRecording(resutlCode, intent);
                } catch (Exception e) {

                    recordingState = 0;
                    Log.i("DataTracker", "SCREEN_RECORD_EVENT_START --> Others");
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.game_screenrecord_sorry));
                    return;
                }
                recordingState = 2;
                startTimeMillis = SystemClock.uptimeMillis();
            }
        }, 3500);
        // The waiting thread and the countdown messages are queued right after the delayed start,
        // so the counts appear while the 3500 ms delay runs.
        actionBack();
        actionCountDigital();

    }

    /**
     * 倒计时
     */
    TimerTask mTimerTask = new TimerTask() {

        // Sends the counts 3, 2 and 1 to myHandler one second apart from the timer thread;
        // isTimerTaskRunning stays true for the roughly three seconds this takes.
        @Override
        public void run() {
            isTimerTaskRunning = true;
            int preSeconds = 3;
            for (int i = preSeconds; i > 0; i--) {
                Message msg = new Message();
                msg.what = MSG_RECORDING_BEFORE;
                msg.arg1 = i;
                myHandler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            isTimerTaskRunning = false;
        }
    };

    /**
     * Clears FloatContext.mEnterKeyDown, then polls it once a second on a new thread until other
     * code sets it back to true.
     */
    public void actionBack() {
        new Thread() {
            public void run() {
                FloatContext.mEnterKeyDown = false;

                // 等待确认键按下
                while (!FloatContext.mEnterKeyDown) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 开始倒计时
     */
    public void actionCountDigital() {
        // The counts 3, 2 and 1 are sent one second apart, and 0 closes the window.
        for (int i = 3; i >= 0; i--) {
            Message msg = myHandler.obtainMessage();
            msg.what = MSG_RECORDING_BEFORE;
            msg.arg1 = i;
            // The delays are 0, 1000, 2000 and 3000 ms for the counts 3, 2, 1 and 0, so the popup
            // closes 500 ms before the recorder starts.
            myHandler.sendMessageDelayed(msg, (3 - i) * 1000);
        }
    }

    /**
     * 倒计时
     */
    public void showDigitalPopuWindow(int time, boolean show) {

        // The popup is built when it is null, so after each dismiss the next count builds a fresh
        // one.
        length = (int) (40 * FloatContext.getDensity());
        if (digitalWindow == null) {
            tvDigital = new TextView(mContext);
            tvDigital.setTextColor(Color.RED);
            tvDigital.setTextSize(60);
            tvDigital.setGravity(Gravity.CENTER);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(tvDigital);
            layout.setBackgroundColor(0);
            digitalWindow = new PopupWindow(layout);
            digitalWindow.setHeight(length * 2);
            digitalWindow.setWidth(length * 2);
            digitalWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // PopupWindow.showAtLocation does nothing while the popup is showing, so the counts 2 and
        // 1 only change the text of the window opened for 3.
        if (show) {
            tvDigital.setText(time + "");
            digitalWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            digitalWindow.dismiss();
            digitalWindow = null;
        }


    }


    /**
     * Posts the update to the UI thread of the given context, which must be an Activity; any
     * exception is printed and swallowed.
     */
    @SuppressWarnings("deprecation")
    final void progressDialog(final int percent, final String message,
                              final Context activity) {
        try {
            ((Activity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A value of 5 is skipped here; any other percent goes to the shared recording
                    // progress view.
                    if (percent == 5) {
                        return;
                    }
                    FloatContext.getRecordRogress().showRogress(percent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the recording, saving it when isSave is true; does nothing if no recorder has ever
     * been created.
     */
    final synchronized void onClickStopRecording(final boolean isSave) {
        long lastStartDur;
        if (mScreenRecorder != null) {

            // Whole seconds since the last start tap; under 10 the call returns, with no toast or
            // state change.
            lastStartDur = (SystemClock.uptimeMillis() - lastClickStartRecordTime)
                    / 1000;
            // 距上次点击开始不足10秒时忽略
            if (lastStartDur < 10) {
                return;
            }

            // Time since the recorder started. Under 10 s only the too-short toast is shown, and
            // recording carries on.
            long timeDur = (SystemClock.uptimeMillis() - startTimeMillis)
                    / 1000;
            if (timeDur >= 10) {
                if (isSave) {
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("exitType", "Click saved");
                    Tracker.trackEvent(mContext, "floatwin_recordscreenshots_recordover", data);
                    Log.i("DataTracker", "SCREEN_RECORD_EVENT_EXIT --> Click saved");
                }

                // State 3 makes taps on the icon ignored while the save runs.
                recordingState = 3;

                // prepare is called on the caller's thread, before the save thread is started.
                mScreenRecorder.prepare();

                // Stopping and saving run on a new thread, so the caller's thread does not wait
                // for the file to be written.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mScreenRecorder.stopAndSave();
                        // When isSave is true the progress view is driven to 100 after saving.
                        // When it is false the recorder is cleaned up instead. Either way the
                        // recorder is idle again.
                        if (isSave) {
                            FloatContext.getRecordRogress().showRogress(100);

                        } else {
                            mScreenRecorder.cleanup();
                        }
                        recordingState = 0;
                    }

                }).start();
            } else {
                // The recording is not stopped in this case, and the state stays as it was.
                ToastUtils.showCustomToast(mContext,
                        mContext.getResources().getString(R.string.game_screenrecord_too_short));
            }

        }
    }

    final int prepareVideoHeader() {
        return 0;
    }

    final int mergeVideoHeader() {
        return 0;

    }

    final int deleteTempFiles() {
        return 0;
    }

    /**
     * Uptime of the last onStop call; only this method writes it.
     */
    long onStopFlag = 0;

    /**
     * Ends the recording when the quick-record toggle is switched off. A recording in state 2 is
     * stopped, saved and cleaned up; a pending start in state 1 simply returns to idle.
     */
    public synchronized void onStop() {
        onStopFlag = SystemClock.uptimeMillis();
        if (recordingState == 2) {

            // The blinking indicator is hidden first; the recorder's recording view is then shown
            // on the UI thread.
            showOrHideRecordIcon(false, false);
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mScreenRecorder instanceof ScreenRecorderImpl) {
                        ((ScreenRecorderImpl) mScreenRecorder).showRecordingView();
                    }
                }
            });

            recordingState = 0;
            isTimerTaskRunning = false;
            // Recording this stop time blocks a new start from the icon for the next 5 s.
            lastClickStopRecordTime = SystemClock.uptimeMillis();
            if (mScreenRecorder != null) {
                // stopAndSave and cleanup run synchronously on the caller's thread, unlike the tap
                // path, which saves on a new thread.
                mScreenRecorder.stopAndSave();
                mScreenRecorder.cleanup();
            }
            // The INIT message resets the state, prepares the recorder, sets the progress view to
            // 5 and hides the record icon on the handler's thread.
            myHandler.sendEmptyMessage(MSG_RECORDING_INIT);
        } else if (recordingState == 1) {
            recordingState = 0;


        }
    }

    /**
     * Tears down the capture UI when the map is freed: it tracks the exit if asked to, hides the
     * icons and clears both quick toggles.
     */
    public void onFreedMap(boolean isSendUplog) {

        try {

            boolean isRecording;
            // As in onCheckedChanged, only a ScreenRecorderImpl can report that it is recording.
            if (mScreenRecorder instanceof ScreenRecorderImpl) {
                isRecording = ((ScreenRecorderImpl) mScreenRecorder).isRecording();
            } else {
                isRecording = false;
            }

            if (isSendUplog && isRecording) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("exitType", "free map");
                Tracker.trackEvent(mContext, "floatwin_recordscreenshots_recordover", data);
                Log.i("DataTracker", "SCREEN_RECORD_EVENT_EXIT --> free map");
            }
            // Both icons are hidden before the toggles are cleared.
            showOrHideRecordIcon(false, true);
            showScreenShortIcon(false);
            // setChecked(false) runs onCheckedChanged only if the toggle was on; that path calls
            // onStop. isPressed is false here, so the toggle's own exit event is not tracked.
            fastScreenRecordTb.setChecked(false);
            fastScreenshortTb.setChecked(false);
        } catch (Exception e) {
            // Any exception during teardown is printed and swallowed, so the caller carries on.
            e.printStackTrace();
        }
    }

    /**
     * Set by the timer task and cleared by onStop and the INIT message; nothing in this class
     * reads it to make a decision.
     */
    boolean isTimerTaskRunning = false;

    /**
     * Built with no Looper argument, so it is bound to the looper of the thread that creates this
     * object, and its messages are handled on that thread.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_RECORDING_TIME:
                    break;
                // Comes from onStop after a recording ends; it makes the recorder ready again and
                // hides the icon.
                case MSG_RECORDING_INIT:
                    recordingState = 0;
                    isTimerTaskRunning = false;
                    mScreenRecorder.prepare();
                    // A value of 5 is shown here directly; progressDialog skips that value.
                    FloatContext.getRecordRogress().showRogress(5);
                    showScreenRecordIcon(false);
                    break;
                case MSG_RECORDING_END:
                    break;
                // A failure only resets the state to idle.
                case MSG_RECORDING_FAIL:
                    recordingState = 0;
                    break;
                case MSG_RECORDING_BEFORE:

                    // Counts above zero show or update the countdown, and 0 dismisses it and drops
                    // the popup.
                    if (msg.arg1 > 0) {
                        showDigitalPopuWindow(msg.arg1, true);
                    } else {
                        showDigitalPopuWindow(msg.arg1, false);
                    }

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Taken when a recording starts. The 10-second minimum in onClickStopRecording is measured
     * from it.
     */
    long startTimeMillis = SystemClock.uptimeMillis();
    Timer mTimer = null;
    boolean enableWatermark = false;

    /**
     * Returns the static state, so every instance reports the same value.
     */
    public int getRecordState() {
        return recordingState;
    }

}
