package dev.imaster.mcpe.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	public static void showCustomToast(Context context, String msg) {
		showCustomToast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showCustomToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}
}
