/*
 * Runnable that hides the float main view, then fires its main click listener with the frame view.
 */
package dev.imaster.mcpe.mcfloat;

class CloseMainMenuRunnable implements Runnable {
    final FloatMainView mainView;

    CloseMainMenuRunnable(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        mainView.hide();
        mainView.mMainClickListener.onClick(mainView.mFrameView);
    }
}
