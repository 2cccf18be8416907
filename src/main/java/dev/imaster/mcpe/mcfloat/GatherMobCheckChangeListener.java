package dev.imaster.mcpe.mcfloat;

import android.widget.CompoundButton;

import dev.imaster.mcpe.activity.dialog.DialogFactory;

class GatherMobCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final FloatMainView floatMainView;

	GatherMobCheckChangeListener(final FloatMainView floatMainView) {
		this.floatMainView = floatMainView;
	}

	public void onCheckedChanged(final CompoundButton compoundButton,
			final boolean isChecked) {
		// Runs on both check and uncheck, and isChecked is not read. When the dialog shows, the toggle is
		// reset and nothing is gathered.
		if (DialogFactory.showPrivilegeDlgByClubStatus(
				this.floatMainView.mContext, "", 4)) {
			if (this.floatMainView.tBtnBioGather != null) {
				this.floatMainView.tBtnBioGather.setChecked(false);
			}
		} else {
			this.floatMainView.launcherRuntime.gatherMob(10.0f);
		}
	}
}
