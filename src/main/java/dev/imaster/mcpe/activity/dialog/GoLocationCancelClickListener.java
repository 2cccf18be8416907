/*
 * Cancel button of the go-location dialog: it frees the preview's screenshot bitmap and closes the
 * shared dialog in DialogFactory.showTipDialog.
 */
package dev.imaster.mcpe.activity.dialog;

import android.view.View;
import android.widget.ImageView;

import dev.imaster.mcpe.util.DrawableUtils;

final class GoLocationCancelClickListener implements View.OnClickListener {
    final ImageView img;

    GoLocationCancelClickListener(ImageView imageView) {
        this.img = imageView;
    }

    @Override
    public void onClick(View v) {
        if (this.img.getDrawable() != null) {
            DrawableUtils.recycleDrawable(this.img.getDrawable());
            // Clearing the image stops the view from drawing the recycled bitmap.
            this.img.setImageBitmap(null);
        }
        DialogFactory.showTipDialog.dismiss();
    }
}
