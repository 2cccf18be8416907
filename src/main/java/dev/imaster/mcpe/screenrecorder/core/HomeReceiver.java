/*
 * Forwards every broadcast it receives to the given handler as an empty message with code 0,
 * ignoring the intent's contents.
 */
package dev.imaster.mcpe.screenrecorder.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class HomeReceiver extends BroadcastReceiver {

	private Handler handler;

	public HomeReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		handler.sendEmptyMessage(0);
	}

}
