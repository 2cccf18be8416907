/*
 * Applies the fast-chest popup's visibility on the UI thread, using the GUI scale captured when
 * onChestStateChanged posted it. fastChestSwitch must already have been built by that call.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.Gravity;

class ShowFastChestRunnable implements Runnable {
    private final FloatManager floatManager;
    private final int state;
    private final float gui_scale;

    ShowFastChestRunnable(FloatManager floatManager, int state, float gui_scale) {
        this.floatManager = floatManager;
        this.state = state;
        this.gui_scale = gui_scale;
    }

    @Override
    public void run() {
        // state holds guiBlocks. A value of 0 shows the popup and any other value dismisses it.
        if (state == 0) {
            // Adding 0.5 before the int cast rounds each offset to the nearest pixel. For example,
            // density 3 and scale 2 place the popup at (21, 6).
            floatManager.fastChestSwitch.showAtLocation(floatManager.mContext.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP,
                    (int) (FloatContext.getDensity() * 7 + 0.5), (int) (gui_scale * FloatContext.getDensity() + 0.5)); //左上角坐标
            // The hint toast shows every time the popup appears while isFirstBoxToast is false.
            if (floatManager.isFirstBoxToast == false) {
                floatManager.showFastCheckToast(gui_scale);
            }
        } else {
            floatManager.fastChestSwitch.dismiss();
        }
    }
}
