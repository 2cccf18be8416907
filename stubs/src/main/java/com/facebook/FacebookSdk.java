package com.facebook;

import android.app.AppGlobals;
import android.content.Context;

/** STAND-IN for the Facebook SDK (not rebuilt): it only answers the application's context. */
public class FacebookSdk {
	public static Context getApplicationContext() {
		return AppGlobals.getInitialApplication();
	}
}
