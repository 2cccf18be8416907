package dev.imaster.mcpe.mcfloat;

class FloatMainView$23 implements Runnable {
    final FloatMainView mainView;

    FloatMainView$23(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        // Hides the menu, then notifies the main listener with the frame.
        mainView.hide();
        mainView.mMainClickListener.onClick(mainView.mFrameView);
    }
}
