/*
 * Delete button of the screen-record dialog. It hides the system UI, closes
 * DialogFactory.mScreenRecordDialog, deletes the recording, cleans up the recorder and confirms
 * with a toast.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.view.View;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatManager;
import dev.imaster.mcpe.mcfloat.ScreenShortView;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorder;
import dev.imaster.mcpe.util.ToastUtils;

import java.io.File;

final class ScreenRecordDeleteClickListener implements View.OnClickListener {
    final Activity context;
    final ScreenRecorder screenRecorder;

    ScreenRecordDeleteClickListener(ScreenRecorder screenRecorder, Activity activity) {
        this.screenRecorder = screenRecorder;
        this.context = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            FloatManager.hideSystemUI();
            DialogFactory.mScreenRecordDialog.dismiss();
            // The path is ScreenRecorder.outputDirectory, a slash and the recorder's current file
            // name, e.g. <dir>/clip.mp4.
            File deleFile = new File(new StringBuilder(String.valueOf(ScreenRecorder.outputDirectory)).append("/").append(ScreenShortView.mScreenRecorder.getFileName()).toString());
            if (deleFile.exists()) {
                deleFile.delete();
            }
            this.screenRecorder.cleanup();
            ToastUtils.showCustomToast(this.context, this.context.getResources().getString(R.string.game_screenrecord_deleted));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
