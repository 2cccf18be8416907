/*
 * Runs when the screen-record dialog goes away. It frees and clears the preview image and drops
 * the static dialog reference.
 */
package dev.imaster.mcpe.activity.dialog;

import android.content.DialogInterface;
import android.widget.ImageView;

import dev.imaster.mcpe.util.DrawableUtils;

final class ScreenRecordDismissListener implements DialogInterface.OnDismissListener {
    final ImageView img;

    ScreenRecordDismissListener(ImageView imageView) {
        this.img = imageView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            if (this.img.getDrawable() != null) {
                DrawableUtils.recycleDrawable(this.img.getDrawable());
                this.img.setImageBitmap(null);
            }
            // Setting the field to null marks that no record dialog is open; the rename button
            // checks the field the same way before dismissing.
            if (DialogFactory.mScreenRecordDialog != null) {
                DialogFactory.mScreenRecordDialog.dismiss();
                DialogFactory.mScreenRecordDialog = null;
            }
        } catch (Exception e) {
            // Failures are printed and otherwise ignored, so dismissal always completes.
            e.printStackTrace();
        }
    }
}
