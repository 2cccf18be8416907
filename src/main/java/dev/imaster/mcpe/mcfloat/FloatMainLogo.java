/*
 * Shows a floating logo button over an activity through its WindowManager; the button can be
 * dragged and remembers where it was dropped. The constructor builds the ImageView and its layout
 * params at the saved or default position. show adds the view to the window and, while no position
 * has been saved yet, slides it from the screen centre to that position. LogoTouchListener handles
 * drags and taps: it moves mLogoParams directly and calls saveDropPoint on release. The slide is a
 * chain of Handler posts between fadeOutHandler and the two runnable classes, which share
 * endPoint, ppmx and ppmy.
 */
package dev.imaster.mcpe.mcfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.model.FloatLogoBean;
import dev.imaster.mcpe.pref.PrefUtil;

public class FloatMainLogo {
    /**
     * Must be an Activity, because LogoTouchListener checks isFinishing on it before handling any
     * touch.
     */
    Activity mContext = null;

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener mEntryTouchListener = new LogoTouchListener(this);
    private boolean mIsLogoShow = false;
    /**
     * Invoked by LogoTouchListener when a touch ends close to where it began.
     */
    View.OnClickListener mLogoClickListener = null; // 由调用方传入

    /**
     * Shared with LogoTouchListener, which writes x and y during a drag; the slide animation moves
     * this same object.
     */
    WindowManager.LayoutParams mLogoParams = null; // layout

    ImageView mLogoView = null; // 浮动标

    WindowManager mWindowManager = null; // 窗口管理器

    /**
     * Created on the constructing thread, so the animation steps run on that thread's looper.
     */
    private Handler animHandler = new Handler();

    private Point endPoint = new Point(0,0);//退出点坐标
    /**
     * Filled by show; getStartPoint and saveDropPoint both read it, so both depend on show having
     * run first.
     */
    private Point screenPoint = new Point(0,0);//屏幕尺寸
    private int animTime = 300;//退出时间
    /**
     * Delay between animation steps in milliseconds; animTime / tpm gives 30 steps.
     */
    private int tpm = 10;//退出时间间隔
    /**
     * Per-step pixel offsets, recomputed by showAnim.
     */
    private int ppmx = 0;//退出移动X距离
    private int ppmy = 0;//退出移动Y距离

    public FloatMainLogo(Activity context,
                         View.OnClickListener clickListener) {
        mContext = context;
        mLogoClickListener = clickListener;
        mWindowManager = (WindowManager) mContext
                .getSystemService(Activity.WINDOW_SERVICE);

        // entry
        mLogoView = new ImageView(mContext);
        mLogoView.setTag(FloatManager.MAINLOG_KEY_TAG);
        mLogoView.setOnTouchListener(mEntryTouchListener);
        setLogo(false);//加载logo图标，无皮肤时显示资源图片

        mLogoParams = new WindowManager.LayoutParams();
        mLogoParams.format = PixelFormat.RGBA_8888;
        mLogoParams.width = (int) (50 * FloatContext.getDensity());
        mLogoParams.height = (int) (50 * FloatContext.getDensity());
        mLogoParams.gravity = Gravity.START | Gravity.TOP;// 左上角
        mLogoParams.windowAnimations = android.R.style.Animation_Dialog;
        mLogoParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Runs after width and height are set, because getEndPoint subtracts the width when it
        // computes the default x.
        Point pStart = getEndPoint();
        mLogoParams.x = pStart.x;
        mLogoParams.y = pStart.y;

    }

    public boolean getShow() {
        return mIsLogoShow;
    }

    public void show() {
        if (!mIsLogoShow) {
            FloatManager.hideSystemUI();
            // The real screen size is stored before showAnim, so the centre start point and later
            // drop clamping use it.
            getDisplaySize(screenPoint);
            hideSystemUI(mLogoView);
            mWindowManager.addView(mLogoView, mLogoParams); // 添加悬浮logo
            // Animates only while no x position has been saved, i.e. before the first drop.
            if(getShowAnim()){
                showAnim(mLogoView,mLogoParams);
            }
            mIsLogoShow = true;
        }
    }

    private void hideSystemUI(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            if (view != null)
                view
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    void hide() {
        if (mIsLogoShow) {
            // Clears the shown flag so that a later show adds the view again.
            mWindowManager.removeView(mLogoView);
            mIsLogoShow = false;
        }
    }

    /**
     * 回收资源
     */
    void recycle() {
        if (mIsLogoShow) {
            mWindowManager.removeView(mLogoView);
        }
    }

    void init() {
    }

    private Point getStartPoint(){
        // Centres the logo, e.g. x = (1920 − 150) / 2 = 885.
        return new Point((screenPoint.x - mLogoParams.width)/2, (screenPoint.y - mLogoParams.height)/2);
    }

    private Point getEndPoint(){
        SharedPreferences prefs = PrefUtil.getPrefs(Context.MODE_PRIVATE);
        int logoX = prefs.getInt("floatlogo_x", -1);
        int logoY = prefs.getInt("floatlogo_y", -1);
        // A missing coordinate (stored as -1) falls back to its default, and a present one is
        // kept. The default x sits at the right edge minus the padding, e.g. 1920 − 150 − 250 =
        // 1520, and the default y is 100.
        if (logoX < 0 || logoY < 0) {
            Point displaySize = new Point();
            getDisplaySize(displaySize);
            logoX = (logoX < 0) ? displaySize.x - mLogoParams.width - FloatConfig.PADDING_LOGO_RIGHT
                    : logoX;
            logoY = (logoY < 0) ? FloatConfig.PADDING_LOGO_TOP : logoY;
        }

        return new Point(logoX,logoY);
    }

    final void saveDropPoint(Point dropPoint) {
        // Clamps the point so the whole logo stays on screen, e.g. with screenPoint.x 1920 and
        // width 150, x 1800 becomes 1770 and −20 becomes 0. The Point passed in is changed in
        // place.
        if (dropPoint.x < 0) {
            dropPoint.x = 0;
        } else if (dropPoint.x >= screenPoint.x - mLogoParams.width) {
            dropPoint.x = screenPoint.x - mLogoParams.width;
        }

        if (dropPoint.y < 0) {
            dropPoint.y = 0;
        } else if (dropPoint.y >= screenPoint.y - mLogoParams.height) {
            dropPoint.y = screenPoint.y - mLogoParams.height;
        }

        SharedPreferences prefs = PrefUtil.getPrefs(Context.MODE_PRIVATE);
        // The saved values become the end point for the next construction or showAnim, and they
        // switch off the entry animation.
        prefs.edit().putInt("floatlogo_x", dropPoint.x)
                .commit();
        prefs.edit().putInt("floatlogo_y", dropPoint.y)
                .commit();
    }

    private Boolean getShowAnim(){
        SharedPreferences prefs = PrefUtil.getPrefs(Context.MODE_PRIVATE);
        int savedX = prefs.getInt("floatlogo_x", -1);
        return (savedX < 0);
    }

    public void showAnim(final View view, final WindowManager.LayoutParams params){

        Point start = getStartPoint();
        this.endPoint = getEndPoint();

        // The logo jumps to the centre first; its on-screen layout catches up on the first
        // animation step.
        params.x = start.x;
        params.y = start.y;

        // Integer division truncates, e.g. a 300 px distance gives 300 × 10 / 300 = 10 px per
        // step, while 25 px gives 0.
        this.ppmx = (endPoint.x - params.x + 0) * tpm/animTime;
        this.ppmy = (endPoint.y - params.y + 0) * tpm/animTime;
        animHandler.postDelayed(new FadeOutStartRunnable(this, view, params), tpm);
    }

    public void fadeOutHandler(View view, WindowManager.LayoutParams params){
        // Ends the chain of posts once both coordinates equal endPoint, because no further
        // runnable is posted.
        if(params.x == endPoint.x && params.y == endPoint.y){
            return;
        }

        // A zero step (distance under 30 px) snaps at once instead of stepping by 0 for ever.
        if(ppmx != 0 && Math.abs(endPoint.x - params.x) > Math.abs(ppmx)){
            // Each axis moves by its step while more than one step remains, then snaps to the end
            // value, so the last move can be shorter.
            params.x = params.x + ppmx;
        }else{
            params.x = endPoint.x;
        }

        if(ppmy != 0 && Math.abs(endPoint.y - params.y) >Math.abs(ppmy)){
            params.y = params.y + ppmy;
        }else{
            params.y = endPoint.y;
        }

        try {
            // A failed update is logged and the chain still continues.
            mWindowManager.updateViewLayout(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        animHandler.postDelayed(new FadeOutStepRunnable(this, view, params), tpm);
    }

    private Point getDisplaySize(Point size) {
        Display display = mWindowManager.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // getRealSize counts the area under the system bars, which the immersive flags set on
            // the view let the logo cover.
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        return size;
    }

    public void setLogo(boolean isPress) {
        Drawable logo = null;

        FloatSkinManager skinManager = FloatSkinManager.getInstance();
        FloatLogoBean logoBean = skinManager.getFloatLogoBean();
        // A skin selector list holds the pressed image at index 0 and the normal image at index 1,
        // and a one-entry list uses that entry for both states; without a skin image, the bundled
        // pressed or normal icon is used.
        if (logoBean != null) {
            if (logoBean.getFloatLogoSelector() != null) {
                if (isPress) {
                    if (logoBean.getFloatLogoSelector().size() > 0) {
                        logo = skinManager.getDrawable(logoBean.getFloatLogoSelector().get(0));
                    }
                } else {
                    if (logoBean.getFloatLogoSelector().size() > 1) {
                        logo = skinManager.getDrawable(logoBean.getFloatLogoSelector().get(1));
                    } else if (logoBean.getFloatLogoSelector().size() > 0) {
                        logo = skinManager.getDrawable(logoBean.getFloatLogoSelector().get(0));
                    }
                }
            }
        }
        if (logo == null) {
            if (isPress) {
                logo = ContextCompat.getDrawable(mContext, R.drawable.icon_entry_down);
            } else {
                logo = ContextCompat.getDrawable(mContext, R.drawable.icon_entry_normal);
            }
        }
        if (mLogoView != null && logo != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                mLogoView.setBackground(logo);
            }else{
                mLogoView.setBackgroundDrawable(logo);
            }
        }
    }
}
