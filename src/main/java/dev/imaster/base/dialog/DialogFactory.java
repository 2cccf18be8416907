package dev.imaster.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import dev.imaster.mcpe.R;

public class DialogFactory {
	public static final int BUTTON_CANCEL = 0;
	public static final int BUTTON_CONFIRM = 1;

	/**
	 * A tip with two buttons. The callback, when there is one, gets the pressed button in its first
	 * slot as an Integer: BUTTON_CONFIRM (1) or BUTTON_CANCEL (0).
	 */
	public static Dialog showTipDialog(Context context, String msg, final DialogCallback callback) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (callback != null) {
					callback.execute(which == DialogInterface.BUTTON_POSITIVE ? BUTTON_CONFIRM : BUTTON_CANCEL);
				}
			}
		};
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton(R.string.confirm, listener)
				.setNegativeButton(R.string.cancel, listener)
				.create();
		dialog.show();
		return dialog;
	}
}
