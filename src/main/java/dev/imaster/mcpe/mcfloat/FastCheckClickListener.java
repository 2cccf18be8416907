/*
 * Lets a tap anywhere on the quick-fill row toggle it, by replaying the tap as a click on the
 * checkbox, which then fires FastCheckChangeListener.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;
import android.widget.CheckBox;

class FastCheckClickListener implements View.OnClickListener {
    private final FloatManager floatManager;
    private final CheckBox fastCheck;

    FastCheckClickListener(FloatManager floatManager, CheckBox fastCheck) {
        this.floatManager = floatManager;
        this.fastCheck = fastCheck;
    }

    @Override
    public void onClick(View v) {
        fastCheck.performClick();
    }
}
