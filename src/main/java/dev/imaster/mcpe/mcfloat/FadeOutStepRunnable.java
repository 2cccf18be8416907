/*
 * Repeating step of the logo's slide animation: fadeOutHandler posts one after each move, so the
 * calls continue until the logo reaches its end point.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;
import android.view.WindowManager;

class FadeOutStepRunnable implements Runnable {
    final FloatMainLogo logo;
    final View view;
    final WindowManager.LayoutParams params;

    FadeOutStepRunnable(FloatMainLogo logo, View view, WindowManager.LayoutParams params) {
        this.logo = logo;
        this.view = view;
        this.params = params;
    }

    @Override
    public void run() {
        logo.fadeOutHandler(view, params);
    }
}
