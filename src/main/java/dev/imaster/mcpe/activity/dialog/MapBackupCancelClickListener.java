/*
 * Cancel button of the map-backup dialog: it frees the preview's drawable and closes the dialog.
 */
package dev.imaster.mcpe.activity.dialog;

import android.view.View;
import android.widget.ImageView;

import dev.imaster.mcpe.util.DrawableUtils;

final class MapBackupCancelClickListener implements View.OnClickListener {
    final ImageView img;

    MapBackupCancelClickListener(ImageView imageView) {
        this.img = imageView;
    }

    @Override
    public void onClick(View v) {
        if (this.img.getDrawable() != null) {
            DrawableUtils.recycleDrawable(this.img.getDrawable());
        }
        // This closes the static DialogFactory.showMapBackupDialog, not a dialog passed in, so
        // that field must be set when the click arrives.
        DialogFactory.showMapBackupDialog.dismiss();
    }
}
