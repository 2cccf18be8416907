/*
 * Carries out a delayed Back close: hides the owner's floating view, then reports a click on its
 * frame view.
 */
package dev.imaster.mcpe.mcfloat;

class BackKeyRunnable implements Runnable {

    private final BackKeyListener listener;
    BackKeyRunnable(BackKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.hide();
        listener.owner.mMainClickListener.onClick(listener.owner.mFrameView);
    }
}
