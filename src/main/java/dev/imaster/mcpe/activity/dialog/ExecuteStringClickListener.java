/*
 * Click handler that passes the string "1" to a callback; it closes no dialog and ignores the
 * view.
 */
package dev.imaster.mcpe.activity.dialog;

import android.view.View;

import dev.imaster.mcpe.util.McCallback;

final class ExecuteStringClickListener implements View.OnClickListener {
    final McCallback callback;
    ExecuteStringClickListener(McCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.execute("1");
    }
}
