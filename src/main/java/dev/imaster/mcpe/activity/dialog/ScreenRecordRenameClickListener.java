/*
 * Rename button of the screen-record dialog. It moves the recording to the name typed in
 * edtContent inside ScreenRecorder.outputDirectory, registers the new file with the media scanner
 * and closes the dialog. The new full path stays in DialogFactory.mNewVideoRecordName, which the
 * play button reads.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.EditText;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatManager;
import dev.imaster.mcpe.mcfloat.ScreenShortView;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorder;
import dev.imaster.mcpe.util.ToastUtils;

import java.io.File;

final class ScreenRecordRenameClickListener implements View.OnClickListener {
    final Activity context;
    final EditText edtContent;

    ScreenRecordRenameClickListener(EditText editText, Activity activity) {
        this.edtContent = editText;
        this.context = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            FloatManager.hideSystemUI();
            File sourceFile = new File(new StringBuilder(String.valueOf(ScreenRecorder.outputDirectory)).append("/").append(ScreenShortView.mScreenRecorder.getFileName()).toString());
            // The typed name becomes a full path, e.g. "trip" gives <dir>/trip and then
            // <dir>/trip.mp4.
            DialogFactory.mNewVideoRecordName = new StringBuilder(String.valueOf(ScreenRecorder.outputDirectory)).append("/").append(this.edtContent.getText().toString()).toString();
            // The suffix test ignores case, so "trip.MP4" keeps its own suffix and gets no second
            // one.
            if (!DialogFactory.mNewVideoRecordName.toLowerCase().endsWith(".mp4")) {
                DialogFactory.mNewVideoRecordName += ".mp4";
            }
            File targetFile = new File(DialogFactory.mNewVideoRecordName);
            // A target equal to the source counts as success without calling renameTo. A failed
            // renameTo falls through to the failure toast, with mNewVideoRecordName already set to
            // the new path.
            if (sourceFile.getAbsolutePath().equals(targetFile.getAbsolutePath()) || sourceFile.renameTo(targetFile)) {
                // Scanning the new path adds the file to the media store.
                MediaScannerConnection.scanFile(this.context, new String[]{DialogFactory.mNewVideoRecordName}, null, null);
                ToastUtils.showCustomToast(this.context, this.context.getResources().getString(R.string.game_screenrecord_saved));
                if (DialogFactory.mScreenRecordDialog != null) {
                    DialogFactory.mScreenRecordDialog.dismiss();
                    DialogFactory.mScreenRecordDialog = null;
                    return;
                }
                return;
            }
            ToastUtils.showCustomToast(this.context, this.context.getResources().getString(R.string.game_screenrecord_rename_fail));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
