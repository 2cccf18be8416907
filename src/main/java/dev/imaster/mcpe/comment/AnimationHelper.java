/*
 * Animates a view's height over 300 ms from its current height to a target by rewriting its
 * layout-params height on each frame.
 */
package dev.imaster.mcpe.comment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimationHelper {

    public static void animateHeight(View v, int targetHeight) {
        // The start height is read here, so an unmeasured view starts from 0.
        ResetAnimimation resetAnimimation = new ResetAnimimation(v, targetHeight);
        resetAnimimation.setDuration(300);
        v.startAnimation(resetAnimimation);
    }

    public static void animateHeight(View v, int targetHeight, Animation.AnimationListener anmationListener) {
        ResetAnimimation resetAnimimation = new ResetAnimimation(v, targetHeight);
        resetAnimimation.setDuration(300);
        resetAnimimation.setAnimationListener(anmationListener);
        v.startAnimation(resetAnimimation);
    }

    /**
     * Runs the same 300 ms animation as animateHeight; a target of 0 shrinks the view away.
     */
    public static void collapseHeight(final View v, final int targetHeight) {
        ResetAnimimation resetAnimimation = new ResetAnimimation(v, targetHeight);
        resetAnimimation.setDuration(300);
        v.startAnimation(resetAnimimation);
    }

    public static class ResetAnimimation extends Animation {

        int targetHeight;
        View view;
        int startHeight;
        int heightDelta;

        protected ResetAnimimation(View v, int targetHeight) {
            this.view = v;
            this.targetHeight = targetHeight;
            startHeight = view.getHeight();
            heightDelta = this.targetHeight - startHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear in interpolated time: from 0 to 200 the delta is 200, and at 0.25 the height
            // is 200 - 200 × 0.75 = 50; at 1 it equals the target, which stays in the layout
            // params afterwards.
            int newHeight = (int) (targetHeight - heightDelta * (1 - interpolatedTime));

            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }
    }
}
