package dev.imaster.mcpe.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread: a toast asked for off the main thread is shown on it.
 */
public class ToastUtils {
	public static void showCustomToast(Context context, String msg) {
		showCustomToast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showCustomToast(final Context context, final String msg, final int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, msg, duration).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, msg, duration).show();
				}
			});
		}
	}
}
