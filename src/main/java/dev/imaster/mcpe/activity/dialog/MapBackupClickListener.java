/*
 * Save-button handler for the map backup dialog. It checks the typed name, then the screenshot in
 * the image view, showing a toast and leaving the dialog open at the first failed check. When all
 * checks pass it hands the name to the callback, closes the dialog and starts a background thread
 * that stores the screenshot.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatMainView;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;

final class MapBackupClickListener implements View.OnClickListener {
    final EditText edText;
    final ImageView img;
    final String keyName;
    final Activity mContext;
    final FloatMainView mainView;
    final McCallback callback;

    MapBackupClickListener(EditText edText, Activity mContext, FloatMainView mainView, ImageView img, McCallback callback, String keyName) {
        this.edText = edText;
        this.mContext = mContext;
        this.mainView = mainView;
        this.img = img;
        this.callback = callback;
        this.keyName = keyName;
    }

    @Override
    public void onClick(View v) {

        String text = edText.getText().toString();
        // Input that StringUtils.isNull treats as empty stops here.
        if (StringUtils.isNull(text)) {
            ToastUtils.showCustomToast(mContext,
                    mContext.getString(R.string.mcfloat_mapbackup_null));
        } else {
            // Duplicate names are rejected by asking the save-map view whether a backup with that
            // name exists.
            if (mainView.mSaveMapView.judeMapBackupNameIsExists(text)) {
                ToastUtils
                        .showCustomToast(mContext,
                                mContext.getString(R.string.mcfloat_mapbackup_name_exists));
            } else {
                // A missing drawable, or one with zero or negative size, means no screenshot was
                // captured.
                if (img.getDrawable() == null
                        || img.getDrawable().getIntrinsicWidth() <= 0
                        || img.getDrawable().getIntrinsicHeight() <= 0) {
                    ToastUtils
                            .showCustomToast(mContext,
                                    mContext.getString(R.string.mcfloat_mapbackup_screenshort));
                } else {
                    if (callback != null) {
                        callback.execute(text);
                    }
                    DialogFactory.showMapBackupDialog.dismiss();
                    // The save task reads img, keyName and the views through this listener, so
                    // they must stay usable until it finishes.
                    new Thread(new MapBackupSaveTask(this)).start();
                }
            }
        }
    }
}
