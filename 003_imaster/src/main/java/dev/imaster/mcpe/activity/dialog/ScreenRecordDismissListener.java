package dev.imaster.mcpe.activity.dialog;

import android.content.DialogInterface;
import android.widget.ImageView;

import dev.imaster.mcpe.util.DrawableUtils;

final class ScreenRecordDismissListener implements DialogInterface.OnDismissListener {
    final ImageView val$img;

    ScreenRecordDismissListener(ImageView imageView) {
        this.val$img = imageView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // On dismiss the preview is freed and the record dialog is closed and reset to null.
        try {
            if (this.val$img.getDrawable() != null) {
                DrawableUtils.recycleDrawable(this.val$img.getDrawable());
                this.val$img.setImageBitmap(null);
            }
            // This null check matters because saving may already have cleared the record dialog.
            if (DialogFactory.mScreenRecordDialog != null) {
                DialogFactory.mScreenRecordDialog.dismiss();
                DialogFactory.mScreenRecordDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
