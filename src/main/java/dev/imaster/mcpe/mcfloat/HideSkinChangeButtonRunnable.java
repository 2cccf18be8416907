/*
 * Dismisses the skin change popup if it is showing. It expects changeSkinBtn to be set already.
 */
package dev.imaster.mcpe.mcfloat;

class HideSkinChangeButtonRunnable implements Runnable {
	final FloatMainView floatMainView;

	HideSkinChangeButtonRunnable(final FloatMainView floatMainView) {
		this.floatMainView = floatMainView;
	}

	public void run() {
		if (this.floatMainView.changeSkinBtn.isShowing()) {
			this.floatMainView.changeSkinBtn.dismiss();
		}
	}
}
