/*
 * Keeps the state of the floating jump button. show() and hide() post ShowButtonRunnable or
 * HideButtonRunnable to the game Activity's UI thread, which create or dismiss the popup and set
 * mIsShow, while EntryTouchListener handles its touches. mIsShow changes only when a runnable
 * runs, and nothing is posted when the runtime has no Activity.
 */
package dev.imaster.mcpe.mcfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import dev.imaster.pesdk.launcher.LauncherManager;

public class FloatRightButton  {
    boolean mIsShow = false;
    PopupWindow mButtonView = null;
    ImageView mButtonImageView = null;

    public FloatRightButton(Context activity) {

    }

    public boolean getShow() {
        return mIsShow;
    }

    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener mEntryTouchListener = new EntryTouchListener(this);

    public void recycle() {
        if (mIsShow) {
            hide();
        }
    }

    public void show() {
        if (mIsShow) {
            return;
        }
        Activity activity = LauncherManager.getInstance().getLauncherRuntime().getMcActivity();
        if (activity != null) {
            activity.runOnUiThread(new ShowButtonRunnable(this, activity));
        }
    }

    public void hide() {
        if (!mIsShow) {
            return;
        }
        Activity activity = LauncherManager.getInstance().getLauncherRuntime().getMcActivity();
        if (activity != null) {
            activity.runOnUiThread(new HideButtonRunnable(this));
        }
    }
}
