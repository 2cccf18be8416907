/*
 * Counts clicks on the skin-change button, logs a tracker event for each, and passes the running
 * count to the launcher runtime's multi-skin playback.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.mcpe.datatracker.Tracker;

class SkinChangeClickListener implements View.OnClickListener {
	int clickCount;
	final ShowSkinChangeButtonRunnable parent;

	SkinChangeClickListener(final ShowSkinChangeButtonRunnable parent) {
		this.parent = parent;
		this.clickCount = 0;
	}

	public void onClick(final View view) {
		Tracker.onEvent("Float_payresource_5Dskin_change_click");
		// Incremented before the call, so the first click passes 1 and the count keeps growing for
		// the life of this listener.
		this.clickCount++;
		this.parent.floatMainView.launcherRuntime
				.startPlayMultiSkin(this.clickCount);
	}
}
