/*
 * Shows a modal dialog holding a CircularProgressView and keeps it updated. The first showProgress
 * call builds and shows the dialog, and later calls made while it is showing only push new text
 * and progress into the same view. dismiss closes the dialog and clears the reference, so the next
 * showProgress builds a fresh one. The activity supplies both the dialog context and the layout
 * inflater.
 */
package dev.imaster.mcpe.screenrecorder.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dev.imaster.mcpe.R;

public class CircluarLoadingUtil {

	private CircularProgressView circluar;
	private Activity activity;
	private Dialog dialog;

	public CircluarLoadingUtil(Activity activity) {
		this.activity = activity;
	}

	public void showProgress(final int progress,String progressStr) {
		try {
			// This is the update path; circluar was set when the dialog was built. Text is set
			// first because only setProgress schedules a redraw.
			if (dialog != null && dialog.isShowing()) {
				circluar.setTextStr(progressStr);
				circluar.setProgress(progress);
				return;
			}
			dismiss();
			// 1.创建dialog对象
			dialog = new Dialog(activity, R.style.dialog);
			// 2.设置dialog内容
			Window dialogWindow = dialog.getWindow();
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
			
			LayoutInflater inflater = activity.getLayoutInflater();
			View dialogLayout = inflater.inflate(R.layout.circluar_loading_layout, null);
			
			
			circluar = (CircularProgressView) dialogLayout.findViewById(R.id.circular_view);

			circluar.setTextStr(progressStr);
			circluar.setProgress(progress);
			
			dialogLayout.setVisibility(View.VISIBLE);
			
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
					// Consumes the first Back press, so Back does not close the dialog; events
					// with a repeat count above zero are not consumed.
					return (keyCode == KeyEvent.KEYCODE_BACK &&
					keyEvent.getRepeatCount() == 0);
				}
			});
			
			dialog.setContentView(dialogLayout);
			//8.设置点击对话框外部时不关闭
			dialog.setCanceledOnTouchOutside(false);
			// 9.显示对话框
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void dismiss() {

		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
	}

	/**
	 * Needs a dialog built by showProgress, because dismiss sets the field back to null.
	 */
	public void setCancelable(boolean isCanle) {
		dialog.setCancelable(isCanle);
	}

}
