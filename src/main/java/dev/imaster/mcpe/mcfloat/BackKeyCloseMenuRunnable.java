/*
 * Deferred work for the back key: it hides the float main view, then fires the main click listener
 * with the frame view.
 */
package dev.imaster.mcpe.mcfloat;

class BackKeyCloseMenuRunnable implements Runnable {
    final CloseMenuBackKeyListener keyListener;

    BackKeyCloseMenuRunnable(CloseMenuBackKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void run() {
        keyListener.mainView.hide();
        keyListener.mainView.mMainClickListener.onClick(keyListener.mainView.mFrameView);
    }
}
