package dev.imaster.mcpe.mcfloat;

class FloatMainView$2$1 implements Runnable {
    final FloatMainView$2 keyListener;

    FloatMainView$2$1(FloatMainView$2 keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void run() {
        // Runs 200 ms after Back: hides the menu, then notifies the main listener with the frame.
        keyListener.mainView.hide();
        keyListener.mainView.mMainClickListener.onClick(keyListener.mainView.mFrameView);
    }
}
