/*
 * Declares the recorder contract: result codes for the int methods, quality levels, the output
 * directory, a progress callback for stopping, and the permission, start, stop, save and cleanup
 * operations.
 */
package dev.imaster.mcpe.screenrecorder.core;

import android.content.Intent;
import android.os.Environment;

public interface ScreenRecorder {

	public static final int RESULT_OK = 0;
	public static final int RESULT_FAILED = -1;
	public static final int RESULT_INVALID = -2;
	public static final int RESULT_UNAVAILABLE = -3;

	public static final int QUALITY_LOW = 0;
	public static final int QUALITY_MEDIUM = 1;
	public static final int QUALITY_HIGH = 2;

	/**
	 * Evaluated once, when the interface is initialized; recordings are saved here under
	 * getFileName.
	 */
	public static final String outputDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/mcpemaster/record";

	public interface ProgressListener {
		void onProgress(int progress);
	}

	public void prepare();

	public int setQuality(int quality);

	public int requestCapturePermission();

	public int startRecording(int resultCode, Intent data);

	public int stopRecording(ProgressListener listener, boolean scan);

	public int stopAndSave();

	public int getRecordingState();

	public String getFileName();

	public void cleanup();

}
