/*
 * Applies the overlay layout command carried in arg1: 16 hides everything, 17 shows only the local
 * panel, 18 shows only the logo and 19 shows only the remote panel; other values change nothing.
 */
package dev.imaster.mcpe.mcfloat;

import android.os.Handler;
import android.os.Message;

/**
 * 统一由这里控制现实主界面
 */
class MainHandler extends Handler {
    private final FloatManager floatManager;

    MainHandler(FloatManager floatManager) {
        this.floatManager = floatManager;
    }

    private void onSetMainShow(int cmd) {
        if (cmd == 16) {
            floatManager.mMainLogo.hide();
            floatManager.mMainFrame.hide();
            floatManager.mMainRemoteFrame.hide();
        } else if (cmd == 17) {
            floatManager.mMainLogo.hide();
            floatManager.mMainFrame.show();
            floatManager.mMainRemoteFrame.hide();
        } else if (cmd == 18) {
            floatManager.mMainLogo.show();
            floatManager.mMainFrame.hide();
            floatManager.mMainRemoteFrame.hide();
        } else if (cmd == 19) {
            floatManager.mMainLogo.hide();
            floatManager.mMainFrame.hide();
            floatManager.mMainRemoteFrame.show();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // logoLocked keeps one layout change from starting inside another: a message that finds it
        // set is dropped, and finally clears it even if a view throws.
        if (floatManager.logoLocked == false) {
            floatManager.logoLocked = true;
            try {
                onSetMainShow(msg.arg1);
            } finally {
                floatManager.logoLocked = false;
            }
        }
    }
}
