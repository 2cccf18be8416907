/*
 * When called, shows a loading toast and starts loading script plugins through the launcher
 * runtime's plugin object. It passes the view's JSreflashHandler to loadPluginDrw; the call
 * arguments are not read.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.ToastUtils;

class PluginLoadCallback implements McCallback {
    final FloatMainView mainView;

    PluginLoadCallback(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void execute(Object... args) {
        ToastUtils.showCustomToast(mainView.mContext, mainView.mContext.getString(R.string.toast_loading_js));
        mainView.launcherRuntime.getDtPlugin().loadPluginDrw(mainView.JSreflashHandler);
    }
}
