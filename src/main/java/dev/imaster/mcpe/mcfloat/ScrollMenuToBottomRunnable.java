package dev.imaster.mcpe.mcfloat;

// Scrolls the menu to its bottom
class ScrollMenuToBottomRunnable implements Runnable {
    final FloatMainView mainView;

    ScrollMenuToBottomRunnable(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        // ScrollView clamps the target, so the content height reaches the bottom.
        mainView.menuesv.smoothScrollTo(0, mainView.menuesv.getChildAt(0).getHeight());
    }
}
