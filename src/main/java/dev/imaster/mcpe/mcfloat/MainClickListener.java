/*
 * Single click handler for the logo and both panels. It ignores clicks before FloatManager.init
 * and shows a toast instead while the enter-map flag is not 2. Otherwise it counts the click and
 * turns the clicked view's tag into a layout command for MainHandler.
 */
package dev.imaster.mcpe.mcfloat;

import android.util.Log;
import android.view.View;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;

class MainClickListener implements View.OnClickListener {
    private final FloatManager floatManager;

    MainClickListener(FloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void onClick(View v) {
        if (floatManager.hasInit == false) {
            return;
        }
        if (DtContextHelper.getEnterMapFlag() != 2) {
            ToastUtils.showCustomToast(floatManager.mContext,
                    floatManager.mContext.getString(R.string.FloatManager_61_0));
            return;
        }

        // An untagged view yields tag 0, which matches no branch, so the click is only counted.
        Integer integer = (Integer) v.getTag();

        int tag = 0;
        if (integer != null) {
            tag = integer.intValue();
        }

        Tracker.onEvent("floatwin_click");
        Log.i("floatTrackdata", "floatwin_click");

        // The logo opens the panel for the current world (19 remote, 17 local), and a click on
        // either panel sends 18 to collapse back to the logo.
        if ( tag == FloatManager.MAINLOG_KEY_TAG ) {
            if (floatManager.launcherRuntime.isRemoteWorld()) {
                floatManager.mHandler.sendMessage(floatManager.mHandler.obtainMessage(256, 19, 19));
            } else {
                floatManager.mHandler.sendMessage(floatManager.mHandler.obtainMessage(256, 17, 17));
            }
        }else if ( tag == FloatManager.MAINVIEW_KEY_TAG ) {
            floatManager.mHandler.sendMessage(floatManager.mHandler.obtainMessage(256, 18, 18));
        }else if ( tag == FloatManager.REMOTE_MAINVIEW_KEY_TAG ){
            floatManager.mHandler.sendMessage(floatManager.mHandler.obtainMessage(256, 18, 18));
        }
    }
}
