/*
 * Keeps the owner's item and creature count fields and their labels in step with two seek bars,
 * turning progress into a count through the owner's getProgress.
 */
package dev.imaster.mcpe.mcfloat;

import android.widget.SeekBar;

import dev.imaster.mcpe.R;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final FloatMainRemoteView owner;
    SeekBarChangeListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // On the favourites page with nothing collected, the count is pinned to 1 and the
                // bar reset to progress 1 instead of following the slider.
                if (FloatMainRemoteView.currentPage == owner.collectCurrentPage) {
                    if (owner.mItemCollectList == null || owner.mItemCollectList.size() == 0) {
                        owner.seek_num = 1;
                        owner.seek_num_txt.setText(String.valueOf(owner.seek_num));
                        // If this changes the progress, the listener runs again with progress 1
                        // and takes the same branch, so the count stays 1.
                        owner.seek_bar.setProgress(1);
                        break;
                    }
                }
                owner.seek_num = owner.getProgress(progress);
                owner.seek_num_txt.setText(String.valueOf(owner.seek_num));
                break;
            case R.id.bio_seek_bar:
                // The creature bar is not pinned and always follows the slider.
                owner.bio_seek_num = owner.getProgress(progress);
                owner.bio_seek_num_txt.setText(String.valueOf(owner.bio_seek_num));
                break;
            default:
                break;
        }
    }

    /**
     * Only progress changes matter; both tracking callbacks do nothing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
}
