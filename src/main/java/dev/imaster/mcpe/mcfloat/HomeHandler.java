/*
 * Handles the message HomeReceiver posts when system dialogs close. If the panel serving the
 * current world has record state 2, it logs a record-over event with exit type "back to home". It
 * then always runs FloatManager.onStop so that same panel can stop.
 */
package dev.imaster.mcpe.mcfloat;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import dev.imaster.mcpe.datatracker.Tracker;

import java.util.HashMap;

/**
 * * Home事件处理
 */
class HomeHandler extends Handler {
    private final FloatManager floatManager;

    HomeHandler(FloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The remote panel's state counts only in a remote world, the local panel's otherwise.
        boolean hasStartRecord = false;
        if (floatManager.launcherRuntime.isRemoteWorld()) {
            hasStartRecord = (floatManager.mMainRemoteFrame.getRecordState() == 2);
        } else {
            hasStartRecord = (floatManager.mMainFrame.getRecordState() == 2);
        }

        if (hasStartRecord) {
            HashMap<String, String> args = new HashMap<String, String>();
            args.put("exitType", "back to home");
            Tracker.onEventWithParams(floatManager.mContext, "floatwin_recordscreenshots_recordover", args);
            Log.i("DataTracker", "SCREEN_RECORD_EVENT_EXIT --> back to home");
        }

        floatManager.onStop();
    }
}
