/*
 * Logs each broadcast it receives at debug level, with the intent's string form, and does nothing
 * else.
 */
package dev.imaster.mcpe.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("InstallReceiver", "InstallReceiver........................." + intent.toString());

    }

}
