/*
 * Click listener whose onClick does nothing, so clicks on its view have no effect.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

class ConsumeClickListener implements View.OnClickListener {
	final FloatMainView floatMainView;

	ConsumeClickListener(final FloatMainView floatMainView) {
		this.floatMainView = floatMainView;
	}

	public void onClick(final View view) {
	}
}
