/*
 * Drags the floating logo and tells taps from drags. On down it records the start point and shows
 * the pressed image. Each move shifts mLogoParams by the raw pointer delta and updates the window.
 * On up it fires the logo's click listener if the finger stayed near its start, then saves the
 * clamped position and restores the normal image; the method returns false in every case.
 */
package dev.imaster.mcpe.mcfloat;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class LogoTouchListener implements View.OnTouchListener {
    int minDistance;
    final FloatMainLogo logo;
    float fStartX;
    float fStartY;
    float fLastX;
    float fLastY;

    LogoTouchListener(FloatMainLogo logo) {
        this.logo = logo;
        // Tap tolerance in pixels, e.g. 9 × 2.0 = 18 px at density 2.
        minDistance = (int) (9 * FloatContext.getDensity());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are ignored once the activity is gone or finishing.
        if (logo.mContext == null || logo.mContext.isFinishing()) {
            return false;
        }

        // Raw screen coordinates keep the delta correct while the view itself moves under the
        // finger.
        float cursorX = event.getRawX();
        float cursorY = event.getRawY();
        switch(event.getAction()) {
            // 当屏幕检测到第一个触点按下之后就会触发到这个事件。

            case MotionEvent.ACTION_DOWN:
                fStartX = cursorX;
                fStartY = cursorY;

                fLastX = cursorX;
                fLastY = cursorY;

                logo.setLogo(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Adds only the change since the last handled event, e.g. last x 500 and now 512
                // shifts the logo 12 px right.
                logo.mLogoParams.x = (int) (logo.mLogoParams.x + (cursorX - fLastX));
                logo.mLogoParams.y = (int) (logo.mLogoParams.y + (cursorY - fLastY));

                try {
                    logo.mWindowManager.updateViewLayout(logo.mLogoView, logo.mLogoParams);
                    // The last position advances only when the window update succeeds.
                    fLastX = cursorX;
                    fLastY = cursorY;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                logo.setLogo(true);
                break;

            // 当屏幕上已经没有触点（手指）的时候，就会触发到这个事件。
            case MotionEvent.ACTION_UP:
                // Both axes must stay within minDistance of the down point to count as a tap; the
                // position is saved either way, so a tap also stores the current spot.
                if (Math.abs(cursorX - fStartX) <= minDistance
                        && Math.abs(cursorY - fStartY) <= minDistance) {
                    logo.mLogoClickListener.onClick(logo.mLogoView);
                }
                Point dropPoint = new Point(logo.mLogoParams.x, logo.mLogoParams.y);
                logo.saveDropPoint(dropPoint);
                logo.setLogo(false);
                break;

            default:
                break;
        }
        return false;
    }
}
