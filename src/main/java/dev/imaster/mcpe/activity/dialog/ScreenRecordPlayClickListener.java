package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dev.imaster.mcpe.mcfloat.ScreenShortView;
import dev.imaster.mcpe.screenrecorder.core.ScreenRecorder;

final class ScreenRecordPlayClickListener implements View.OnClickListener {
    final Activity context;

    ScreenRecordPlayClickListener(Activity activity) {
        this.context = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // When DialogFactory.mNewVideoRecordName is set, it is appended after outputDirectory;
            // otherwise the recorder's current file name is used.
            intent.setDataAndType(DialogFactory.mNewVideoRecordName != null ? Uri.parse("file://" + ScreenRecorder.outputDirectory + "/" + DialogFactory.mNewVideoRecordName) : Uri.parse("file://" + ScreenRecorder.outputDirectory + "/" + ScreenShortView.mScreenRecorder.getFileName()), "video/mp4");
            // DialogFactory.parseIntent decides whether startActivity runs. Exceptions are
            // printed, so nothing is shown to the user.
            if (DialogFactory.parseIntent(this.context, intent)) {
                this.context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
