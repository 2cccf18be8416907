/*
 * Listens to the float main view's two count bars. Each progress change is converted through
 * getProgress and written to that bar's count field and text label.
 */
package dev.imaster.mcpe.mcfloat;

import android.widget.SeekBar;

import dev.imaster.mcpe.R;

class CountSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final FloatMainView floatMainView;

	CountSeekBarChangeListener(final FloatMainView floatMainView) {
		this.floatMainView = floatMainView;
	}

	public void onProgressChanged(final SeekBar seekBar, final int progress,
			final boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.seek_bar: {
			// On the collect page with a null or empty collect list, the count stays at 1.
			// setProgress(1) calls back here, takes this branch again, and then stops because the
			// value is unchanged.
			if (FloatMainView.currentPage == this.floatMainView.collectCurrentPage
					&& (this.floatMainView.mItemCollectList == null || this.floatMainView.mItemCollectList
							.size() == 0)) {
				this.floatMainView.seek_num = 1;
				this.floatMainView.seek_num_txt.setText(String
						.valueOf(this.floatMainView.seek_num));
				this.floatMainView.seek_bar.setProgress(1);
				return;
			}
			this.floatMainView.seek_num = this.floatMainView.getProgress(progress);
			this.floatMainView.seek_num_txt.setText(String
					.valueOf(this.floatMainView.seek_num));
			break;
		}
		case R.id.bio_seek_bar: {
			this.floatMainView.bio_seek_num = this.floatMainView
					.getProgress(progress);
			this.floatMainView.bio_seek_num_txt.setText(String
					.valueOf(this.floatMainView.bio_seek_num));
			break;
		}
		}
	}

	/**
	 * Starting and stopping a drag needs no work.
	 */
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}

	public void onStopTrackingTouch(final SeekBar seekBar) {
	}
}
