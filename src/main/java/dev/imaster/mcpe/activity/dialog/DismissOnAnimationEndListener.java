/*
 * Animation listener whose only effect is to dismiss a dialog when the animation ends; start and
 * repeat events are ignored.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.animation.Animation;

final class DismissOnAnimationEndListener implements Animation.AnimationListener {
    final Dialog dialog;
    DismissOnAnimationEndListener(Dialog dialog) {
        this.dialog= dialog;
    }
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The dialog may already be closed when the animation ends, so dismiss is called only
            // while it is still showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
