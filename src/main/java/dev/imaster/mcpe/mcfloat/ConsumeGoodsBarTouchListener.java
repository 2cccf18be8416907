/*
 * Touch listener that returns true for all events, so its view consumes each touch and never runs
 * its own touch handling.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.MotionEvent;
import android.view.View;

class ConsumeGoodsBarTouchListener implements View.OnTouchListener {
	final FloatMainView floatMainView;

	ConsumeGoodsBarTouchListener(final FloatMainView floatMainView) {
		this.floatMainView = floatMainView;
	}

	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		return true;
	}
}
