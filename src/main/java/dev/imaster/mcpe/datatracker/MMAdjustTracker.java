package dev.imaster.mcpe.datatracker;

import android.util.Log;

/**
 * Attribution events. The attribution back end is not part of this build: events go to the log.
 */
public class MMAdjustTracker {
	public enum ADJUST_EVENT_ID {
		DOWNLOAD_START, RESOURCE_USING
	}

	public static void trackEvent(ADJUST_EVENT_ID eventId) {
		Log.i("MMAdjustTracker", eventId.name());
	}
}
