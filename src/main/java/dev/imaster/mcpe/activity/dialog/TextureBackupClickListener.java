/*
 * Click handler that closes the dialog, moves the game texture folder aside under a backup name
 * and then reports "1" to the callback.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.util.McCallback;

import java.io.File;

final class TextureBackupClickListener implements View.OnClickListener {

    final Dialog showTipDialog;
    final McCallback callback;

    TextureBackupClickListener(Dialog showTipDialog, McCallback callback) {
        this.showTipDialog = showTipDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        showTipDialog.dismiss();
        File srcFolder = new File(Constant.GAME_TEXTURE_PATH);
        // The backup name is the texture path plus _bakMcpMaster and the current time in
        // milliseconds, so repeated backups get distinct folders.
        File destFolder = new File(Constant.GAME_TEXTURE_PATH + "_bakMcpMaster"
                + System.currentTimeMillis());
        if (srcFolder.exists()) {
            srcFolder.renameTo(destFolder);
        }
        // The callback runs whether or not a texture folder existed to move.
        callback.execute("1");
    }
}
