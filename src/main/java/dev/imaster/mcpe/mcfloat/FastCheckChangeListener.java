/*
 * Reacts to the quick-fill checkbox by pushing each change to the launcher runtime's fast-add-item
 * setting and mirroring it in FloatManager.fastChestSwitchState, which onChestStateChanged later
 * copies back into the box.
 */
package dev.imaster.mcpe.mcfloat;

import android.util.Log;
import android.widget.CompoundButton;

import dev.imaster.mcpe.datatracker.Tracker;

class FastCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final FloatManager floatManager;

    FastCheckChangeListener(FloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        floatManager.launcherRuntime.setFastAddItem(isChecked);
        floatManager.fastChestSwitchState = isChecked;
        // Only switching on raises the first-box toast flag and records the open event; switching
        // off just clears the setting.
        if (floatManager.fastChestSwitchState) {
            floatManager.isFirstBoxToast = true;
            Log.i("floatTrackdata", "floatwin_quick_fill_open");
            Tracker.onEventWithContext(floatManager.mContext.getApplicationContext(), "floatwin_quick_fill_open");
        }
    }
}
