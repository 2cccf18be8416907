package dev.imaster.mcpe.mcfloat;

class HideButtonRunnable implements Runnable {
    private final FloatRightButton floatRightButton;

    HideButtonRunnable(FloatRightButton floatRightButton) {
        this.floatRightButton = floatRightButton;
    }

    @Override
    public void run() {
        try {
            if (floatRightButton.mButtonView != null) {
                floatRightButton.mButtonView.dismiss();
                // Nulling the reference makes the next show build a new window.
                floatRightButton.mButtonView = null;
            }

            // If dismiss throws, the error is swallowed and both mButtonView and mIsShow are still
            // cleared.
            floatRightButton.mIsShow = false;
        } catch(Throwable e) {
            floatRightButton.mButtonView = null;
            floatRightButton.mIsShow = false;
        }
    }
}
