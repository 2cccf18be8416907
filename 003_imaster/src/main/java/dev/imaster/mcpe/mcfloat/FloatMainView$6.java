package dev.imaster.mcpe.mcfloat;

import android.view.View;

class FloatMainView$6 implements View.OnClickListener {
	final FloatMainView floatMainView;

	FloatMainView$6(final FloatMainView floatMainView) {
		this.floatMainView = floatMainView;
	}

	/**
	 * Setting this listener makes the view clickable. Clicks are absorbed with no action.
	 */
	public void onClick(final View view) {
	}
}
