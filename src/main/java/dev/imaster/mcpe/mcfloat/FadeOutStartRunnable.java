/*
 * First delayed step of the logo's slide animation: showAnim posts it, and run hands the stored
 * view and layout params to fadeOutHandler.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;
import android.view.WindowManager;

class FadeOutStartRunnable implements Runnable {
    final FloatMainLogo logo;
    final View view;
    final WindowManager.LayoutParams params;

    FadeOutStartRunnable(FloatMainLogo logo, View view, WindowManager.LayoutParams params) {
        this.logo = logo;
        this.view = view;
        this.params = params;
    }

    @Override
    public void run() {
        logo.fadeOutHandler(view, params);
    }
}
