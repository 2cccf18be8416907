/*
 * Builds and shows the floating jump button on the UI thread. A transparent popup wraps an
 * ImageView that gets EntryTouchListener, the popup is pinned near the bottom-right of the
 * Activity's window, and mIsShow is set only once it is showing.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import dev.imaster.mcpe.R;

class ShowButtonRunnable implements Runnable {
    private final FloatRightButton floatRightButton;
    private final Activity mainCtx;

    ShowButtonRunnable(FloatRightButton floatRightButton, Activity activity) {
        this.floatRightButton = floatRightButton;
        this.mainCtx = activity;
    }

    @Override
    public void run() {
        // Fixed 50 dp square: at density 3 that is 150 px.
        int buttonSize = (int) (50 * FloatContext.getDensity());
        floatRightButton.mButtonView = new PopupWindow(mainCtx);
        LinearLayout linearLayout = new LinearLayout(mainCtx);
        floatRightButton.mButtonImageView = new ImageView(mainCtx);
        floatRightButton.mButtonImageView.setBackgroundResource(R.drawable.float_right_button_normal);
        floatRightButton.mButtonImageView.setOnTouchListener(floatRightButton.mEntryTouchListener);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(floatRightButton.mButtonImageView);
        linearLayout.setBackgroundColor(0);
        floatRightButton.mButtonView.setContentView(linearLayout);
        floatRightButton.mButtonView.setHeight(buttonSize);
        floatRightButton.mButtonView.setWidth(buttonSize);
        floatRightButton.mButtonView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View parentView = mainCtx.getWindow().getDecorView();
        // The offsets equal the button size, leaving a gap of one button from the right and bottom
        // edges, 150 px each at density 3.
        floatRightButton.mButtonView.showAtLocation(parentView, Gravity.RIGHT | Gravity.BOTTOM, buttonSize, buttonSize);
        // Set last, so an exception in showAtLocation leaves the button marked hidden.
        floatRightButton.mIsShow = true;
    }
}
