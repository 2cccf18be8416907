/*
 * Records the screen to an MP4 through MediaProjection. requestCapturePermission opens the system
 * capture prompt, and the activity passes its result to startRecording. startRecording configures
 * an H.264 encoder with an input surface, mirrors the display onto it through a virtual display,
 * and hands the encoder to a MediaMuxerThread that builds its own audio encoder. stopRecording
 * stops the muxer and encoders, releases the display and projection, then checks the output file.
 * state blocks a second start, and start and stop are synchronized on this object.
 */
package dev.imaster.mcpe.screenrecorder.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Surface;

import dev.imaster.mcpe.activity.dialog.DialogFactory;
import dev.imaster.mcpe.datatracker.Tracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ScreenRecorderImpl implements ScreenRecorder {
	private static final String TAG = "ScreenRecorderImpl";
	private static final String MIME_TYPE = "video/avc";

	private MediaProjectionManager projectionManager;

	private MediaProjection projection;

	private Activity activity;

	/**
	 * Request code for startActivityForResult; the matching result code and intent must be passed
	 * to startRecording.
	 */
	public static final int REQUEST_CODE_CAPTURE = 1000;

	/**
	 * Used both as the encoder's frame size and as the virtual display's size.
	 */
	private static int VIDEO_WIDTH = 1280;
	private static int VIDEO_HEIGHT = 720;

	private int densityDpi;

	private VirtualDisplay virtualDisplay;

	private String fileName;

	private MediaCodec encoder;

	private boolean recording = false;

	private static final SparseIntArray rotationDegrees;

	// 0 = idle, 1 = recording started
	private int state = 0;

	private MediaMuxerThread muxerThread;

	/**
	 * Read only in startRecording, so a change applies to the next recording.
	 */
	private int quality  = QUALITY_HIGH;

	public ScreenRecorderImpl(Activity activity) {
		this.activity = activity;
		projectionManager = (MediaProjectionManager) this.activity
				.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
	}

	@Override
	public int setQuality(int quality) {
		this.quality = quality;
		return RESULT_OK;
	}

	@Override
	public int requestCapturePermission() {
		// Any exception while launching the intent leaves the result at RESULT_FAILED.
		int result = RESULT_FAILED;
		if (projectionManager != null) {
			try {
				Intent intent = projectionManager.createScreenCaptureIntent();
				activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
				result = RESULT_OK;
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Returns the first color format in the codec's list that isSupportedColorFormat accepts, or 0
	 * if none does; the loop stops once result is nonzero.
	 */
	private static int selectColorFormat(MediaCodecInfo codecInfo,
			String mimeType) {
		int result = 0;
		MediaCodecInfo.CodecCapabilities capabilities = codecInfo
				.getCapabilitiesForType(mimeType);
		for (int i = 0; i < capabilities.colorFormats.length
				&& result == 0; i++) {
			int colorFormat = capabilities.colorFormats[i];
			if (isSupportedColorFormat(colorFormat)) {
				result = colorFormat;
			}
		}
		return result;
	}

	private static boolean isSupportedColorFormat(int colorFormat) {
		switch (colorFormat) {
		case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
		case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
		case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
		case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
		case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Returns the first encoder, in MediaCodecList order, that lists mimeType ignoring case, or
	 * null if none does.
	 */
	private static MediaCodecInfo findEncoder(String mimeType) {
		int count = MediaCodecList.getCodecCount();
		for (int i = 0; i < count; i++) {
			MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
			if (info.isEncoder()) {
				String[] types = info.getSupportedTypes();
				for (int j = 0; j < types.length; j++) {
					if (types[j].equalsIgnoreCase(mimeType)) {
						return info;
					}
				}
			}
		}
		return null;
	}

	@Override
	public synchronized int startRecording(int resultCode, Intent data) {
		int result = RESULT_FAILED;
		// A start while already started returns RESULT_OK and changes nothing.
		if (state != 0) {
			Log.d(TAG, "isRecording != 0");
			result = RESULT_OK;
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("startType", "Start sucessful");
			Tracker.trackEvent(activity, "floatwin_recordscreenshots_recordstart", map);
			Log.i("DataTracker",
					"SCREEN_RECORD_EVENT_START --> Start sucessful");
			recording = true;
			cleanup();

			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			densityDpi = metrics.densityDpi;
			File outputFile = new File(outputDirectory);
			if (!outputFile.exists()) {
				outputFile.mkdirs();
			}
			// Named after the local start time to the second, so two starts within the same second
			// get the same name.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
			fileName = format.format(new Date(System.currentTimeMillis()))
					+ ".mp4";

			try {
				encoder = MediaCodec.createEncoderByType(MIME_TYPE);
			} catch (Exception ee) {
				Log.d(TAG, "createByCodecName error");
				return result;
			}

			// Each quality branch replaces this format; any other quality value keeps it with no
			// bit rate or frame rate keys.
			MediaFormat mediaFormat = MediaFormat.createVideoFormat(
					MIME_TYPE, VIDEO_WIDTH, VIDEO_HEIGHT);

			// High uses 5 Mbit/s at 30 fps, medium 3 Mbit/s at 30 fps and low 1 Mbit/s at 24 fps,
			// all taking a surface as input with a key frame every second.
			if(quality == QUALITY_HIGH){
				mediaFormat = MediaFormat.createVideoFormat(
					MIME_TYPE, VIDEO_WIDTH, VIDEO_HEIGHT);
				mediaFormat
						.setInteger(
								MediaFormat.KEY_COLOR_FORMAT,
								MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
				mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 5000000);
				mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
				mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
		    } else if(quality == QUALITY_MEDIUM){
		    	mediaFormat = MediaFormat.createVideoFormat(
					MIME_TYPE, VIDEO_WIDTH, VIDEO_HEIGHT);
				mediaFormat
						.setInteger(
								MediaFormat.KEY_COLOR_FORMAT,
								MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
				mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 3000000);
				mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
				mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
		    } else if(quality == QUALITY_LOW){
		    	Log.d(TAG, "VIDEO_QUALITY_LOW");
		    	mediaFormat = MediaFormat.createVideoFormat(
					MIME_TYPE, VIDEO_WIDTH, VIDEO_HEIGHT);
				mediaFormat
						.setInteger(
								MediaFormat.KEY_COLOR_FORMAT,
								MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
				mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 1000000);
				mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 24);
				mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
		    }
			encoder.configure(mediaFormat, null, null,
					MediaCodec.CONFIGURE_FLAG_ENCODE);
			
			// Must come after configure and before start, as MediaCodec requires for input
			// surfaces.
			Surface surface = encoder.createInputSurface();

			encoder.start();

			projection = projectionManager
					.getMediaProjection(resultCode, data);
			
			// Without a projection, the encoder and surface are released and RESULT_FAILED is
			// returned with state still 0.
			if(projection==null){
				Log.e(TAG, "Create getMediaProjection error!");
				encoder.stop();
				encoder.release();
				encoder = null;
				if (surface != null) {
					surface.release();
				}
				return result;
			}
			// The auto-mirror display draws the screen into the encoder's surface at 1280x720 with
			// the real density.
			virtualDisplay = projection.createVirtualDisplay(
					"MC_ScreenRecorder", VIDEO_WIDTH, VIDEO_HEIGHT, densityDpi,
					DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
					surface, null, null);
			
			// A null audio encoder makes AudioEncoderThread build its own AAC encoder.
			muxerThread = new MediaMuxerThread(null, encoder, outputDirectory
				+ "/" + getFileName());
		
			muxerThread.startMuxing();
			state = 1;
			result = RESULT_OK;
		}

		return result;
	}

	@Override
	public synchronized int stopRecording(ProgressListener listener,
			boolean scan) {
		int result = RESULT_OK;
		Log.d(TAG, "stopRecording");
		recording = false;
		if (listener != null) {
			listener.onProgress(0);
		}
		// Acts only when a projection exists; otherwise it returns RESULT_OK without touching the
		// muxer.
		if (projection != null) {
			// Returns once both encoder threads have stopped; the display and projection are
			// released after that.
			muxerThread.stopMuxing();
			
			if (virtualDisplay != null) {
				virtualDisplay.release();
				virtualDisplay = null;
			}

			if (projection != null) {
				projection.stop();
				projection = null;
			}

			if (listener != null) {
				listener.onProgress(100);
			}

			state = 0;

			try {
				// stopMuxing does not wait for the muxer thread, so this fixed one-second pause
				// gives it time to write the queued samples and close the file before the check
				// below.
				Thread.sleep(1000);
			} catch (Exception e) {
			}
			String path = outputDirectory + "/" + getFileName();
			File file = new File(path);
			// A missing or empty file is deleted and RESULT_FAILED is returned.
			if (!file.exists() || file.length() <= 0) {
				Log.e(TAG, "output file is not generated");
				file.delete();
				state = 0;
				result = RESULT_FAILED;
			} else {
				if (scan) {

					// Passes the saved file to the media scanner so the media store indexes it.
					MediaScannerConnection.scanFile(activity,
							new String[] { path }, null, null);
				}
			}

		}

		return result;
	}

	@Override
	public synchronized int stopAndSave() {
		// The result of stopRecording is ignored; this returns RESULT_OK in every case.
		stopRecording(null, true);
		return RESULT_OK;
	}

	@Override
	public void prepare() {

	}

	@Override
	public int getRecordingState() {
		return 0;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public void cleanup() {

	}

	/**
	 * Set true at the start of startRecording and false in stopRecording.
	 */
	public boolean isRecording() {
		return recording;
	}

	/**
	 * Opens the dialog of the finished recording (name, play, save).
	 */
	public void showRecordingView() {
		DialogFactory.ShowScreenRecordDialog(activity, this);
	}

	static {
		rotationDegrees = new SparseIntArray();
		rotationDegrees.append(Surface.ROTATION_0, 90);
		rotationDegrees.append(Surface.ROTATION_90, 0);
		rotationDegrees.append(Surface.ROTATION_270, 180);
		rotationDegrees.append(Surface.ROTATION_180, 270);
	}
}
