/*
 * Hides the owner's floating view and then reports a click on its frame, as one postable task.
 */
package dev.imaster.mcpe.mcfloat;

class HideAndClickRunnable implements Runnable {
    private final FloatMainRemoteView owner;
    HideAndClickRunnable(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hide();
        owner.mMainClickListener.onClick(owner.mFrameView);
    }
}
