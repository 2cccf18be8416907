/*
 * Handles any message the same way: it marks plugin loading as finished in FloatViewContext and
 * refreshes the plugin page. The message content is not read.
 */
package dev.imaster.mcpe.mcfloat;

import android.os.Handler;
import android.os.Message;

class PluginLoadedHandler extends Handler {
    final FloatMainView mainView;

    PluginLoadedHandler(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void handleMessage(Message msg) {
        FloatViewContext.hasFinishLoadPluginDrw = true;
        mainView.nofityPageDataChange(true, FloatMainView.pluginCurrentPage);
    }
}
