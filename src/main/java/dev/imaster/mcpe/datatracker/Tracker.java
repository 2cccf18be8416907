/*
 * Every public method forwards to log, which joins an event name and its parameters with spaces
 * into one log line. Context arguments are ignored; only the activity's class name is used by
 * reportResume and reportPause. The crash reports use the fixed name "crash", and the throwable
 * variant adds its stack trace as text. No state is kept between calls.
 */
package dev.imaster.mcpe.datatracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * The app's analytics events. The analytics back ends are not part of this build, so every event is
 * written to the log under the tag "Tracker", with its name and parameters.
 */
public class Tracker {
	private static final String TAG = "Tracker";

	/**
	 * Each parameter is appended after a space; an Object[] is spelled out by Arrays.toString, and
	 * anything else goes through String.valueOf, so null prints as "null".
	 */
	private static void log(String name, Object... params) {
		StringBuilder text = new StringBuilder(String.valueOf(name));
		for (Object param : params) {
			// Only object arrays are expanded; a primitive array such as int[] prints as its
			// default identity text.
			text.append(' ').append(param instanceof Object[] ? Arrays.toString((Object[]) param) : String.valueOf(param));
		}
		Log.i(TAG, text.toString());
	}

	public static void trackEvent(String eventName, String[] keyValues) {
		// The cast to Object passes the array as a single parameter instead of spreading it as
		// varargs, so {"k", "v"} logs as "name [k, v]".
		log(eventName, (Object) keyValues);
	}

	public static void trackEvent(Context context, String eventName, Object params) {
		log(eventName, params);
	}

	public static void trackEvent(Context context, String eventName, Object params, Object extra) {
		log(eventName, params, extra);
	}

	public static void trackEventPairs(Context context, String eventName, String[] keyValues) {
		log(eventName, (Object) keyValues);
	}

	public static void trackEventValue(Context context, String eventName, Object params, int value) {
		log(eventName, params, value);
	}

	/**
	 * With no parameters, the line holds just the event name.
	 */
	public static void countEvent(Context context, String eventName) {
		log(eventName);
	}

	public static void logEvent(Context context, String eventName, String message) {
		log(eventName, message);
	}

	public static void logEventWithParams(Context context, String eventName, Object params, Object extra) {
		log(eventName, params, extra);
	}

	public static void onEvent(String eventName) {
		log(eventName);
	}

	public static void onEvent(Context context, String eventName, Object params) {
		log(eventName, params);
	}

	public static void onEventWithContext(Context context, String eventName) {
		log(eventName);
	}

	public static void onEventWithParams(Context context, String eventName, Object params) {
		log(eventName, params);
	}

	public static void reportEvent(Context context, String eventLabel, String eventAction) {
		log(eventLabel, eventAction);
	}

	public static void reportEvent(Context context, String eventId, String eventLabel, boolean repeat) {
		log(eventId, eventLabel, repeat);
	}

	public static void reportEventParams(Context context, String eventId, Object params) {
		log(eventId, params);
	}

	public static void reportGameDuration(Context context, String statName, Object params, int duration) {
		log(statName, params, duration);
	}

	public static void reportCrash(Context context, String desc) {
		log("crash", desc);
	}

	public static void reportCrash(Context context, String desc, Throwable ex) {
		// The stack trace is appended as a third part, after desc.
		log("crash", desc, Log.getStackTraceString(ex));
	}

	/**
	 * Reads the class name, so activity must not be null.
	 */
	public static void reportResume(Activity activity) {
		log("resume", activity.getClass().getName());
	}

	public static void reportPause(Activity activity) {
		log("pause", activity.getClass().getName());
	}
}
