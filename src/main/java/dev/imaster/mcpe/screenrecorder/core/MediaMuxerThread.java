/*
 * Writes encoded audio and video samples from two encoder threads into one MPEG-4 file.
 * startMuxing creates the muxer and both encoder threads, then starts this thread. Each encoder
 * calls addTrack when its output format is known, and the muxer starts only once both tracks are
 * added. Samples arrive through enqueue into a shared list, and run writes them in arrival order,
 * waiting on lock while the muxer is not started or the list is empty. stopMuxing joins both
 * encoders before setting stopped, so run writes what is still queued and then releases the muxer.
 */
package dev.imaster.mcpe.screenrecorder.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Vector;

public class MediaMuxerThread extends Thread {
	private static final String TAG = "MediaMuxerThread";
	public final static int VIDEO_TRACK = 0;
	public final static int AUDIO_TRACK = 1;
	public static boolean debugLog=true;

	private volatile boolean stopped=false;
	private volatile boolean audioReady;
	private volatile boolean videoReady;
	/**
	 * A Vector, so each add from the encoder threads and each remove in run is synchronized on its
	 * own.
	 */
	private Vector<MuxerData> pendingData;
	private MediaMuxer muxer;
	/**
	 * Indexes returned by MediaMuxer.addTrack; -1 until the track is added.
	 */
	private int videoTrackIndex=-1;
	private int audioTrackIndex=-1;
	private boolean muxerStarted=false;
	/**
	 * Monitor for wait and notify between run and enqueue, startMuxerIfReady and stopThreads;
	 * addTrack synchronizes on this object instead.
	 */
	private final Object lock = new Object();

	private MediaFormat videoFormat;
	private MediaFormat audioFormat;
	private AudioEncoderThread audioThread;
	private VideoEncoderThread videoThread;

	private MediaCodec audioEncoder;
	private MediaCodec videoEncoder;

	private String outputPath;

	public MediaMuxerThread(MediaCodec audioEncoder, MediaCodec videoEncoder, String outputPath) {
		this.audioEncoder = audioEncoder;
		this.videoEncoder = videoEncoder;
		this.outputPath = outputPath;
	}

	/**
	 * initMuxer must come first so that pendingData and muxer exist when run reads them; both
	 * encoder threads start inside it.
	 */
	public void startMuxing() {
		initMuxer();
		this.start();
	}

	/**
	 * Blocks until both encoder threads have exited, but does not wait for this thread.
	 */
	public void stopMuxing(){
		stopThreads();
	}

	private void initMuxer(){
		Log.d(TAG, "initMuxer");
		resetMuxer();
		pendingData = new Vector<MuxerData>();
		// Each encoder thread starts itself in its constructor, so samples can reach enqueue right
		// away.
		audioThread = new AudioEncoderThread(audioEncoder, new WeakReference<MediaMuxerThread>(this));
        videoThread = new VideoEncoderThread(videoEncoder, new WeakReference<MediaMuxerThread>(this));
	}

	private void releaseMuxer(){
		Log.d(TAG, "stopMediaMuxer");
        if (this.muxer != null) {
            try {
                // stop and release are guarded separately, so a stop that throws (for example on a
                // muxer that never started) still lets release run.
                this.muxer.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                this.muxer.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.audioReady = false;
            this.videoReady = false;
            this.muxerStarted = false;
            this.muxer = null;
        }
	}

	private void resetMuxer(){
		Log.d(TAG, "resetMediaMuxer");

		releaseMuxer();

		try {
			// On failure muxer stays null, and addTrack then logs and ignores every track.
			muxer = new MediaMuxer(outputPath,
					MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
		} catch (Exception e) {
			Log.e(TAG, "new MediaMuxer exception !");
		}

		Log.d(TAG, "new MediaMuxer OK!");
	}

	// Starts the muxer once both the audio and the video track have been added
	private void startMuxerIfReady() {
		synchronized (lock) {
			if (isReady()) {
				muxer.start();
				muxerStarted = true;
				if (debugLog) {
					Log.d(TAG, "requestStart isMediaMuxerStart...");
				}
				// Wakes run from its wait for the muxer to start.
				lock.notify();
			}
		}
	}

	private boolean isReady() {
		return audioReady && videoReady;
	}

	public synchronized void addTrack(int trackIndex, MediaFormat format) {
		if (muxer == null) {
			Log.e(TAG, "setMediaFormat, but mMediaMuxer == null !!!");
			return;
		}
		// Only the first format of each track is added, because MediaMuxer rejects new tracks
		// after start; any trackIndex other than VIDEO_TRACK counts as audio.
		if (trackIndex == VIDEO_TRACK) {
			if (videoFormat == null) {
				Log.d(TAG, "add video track");
				videoFormat = format;
				videoTrackIndex = muxer.addTrack(format);
				videoReady=true;
			}
		} else {
			if (audioFormat == null) {
				Log.d(TAG, "add audio track");
				audioFormat = format;
				audioTrackIndex = muxer.addTrack(format);
				audioReady=true;
			}
		}
		Log.d(TAG, "request start");
		startMuxerIfReady();
	}

	private void stopThreads() {
		// Both threads are asked to stop before either is joined, so they wind down at the same
		// time.
		if(videoThread!=null){
			videoThread.requestStop();
		}
		if(audioThread!=null){
			audioThread.requestStop();
		}
		if(videoThread!=null){
			try {
				videoThread.join();
			} catch (InterruptedException e) {
			}
		}

		if(audioThread!=null){
			try {
				audioThread.join();
			} catch (InterruptedException e) {
			}
		}

		// Set only after both joins, so every sample the encoders enqueued is already in
		// pendingData when run sees stopped.
		this.stopped = true;
		synchronized (this.lock) {
			this.lock.notify();
		}
	}

	
	public void enqueue(final MuxerData data) {
			if (pendingData != null) {
				pendingData.add(data);
				synchronized (lock) {
					lock.notify();
				}
			}
	}


	@Override
	public void run(){
		// After a stop, the loop keeps going only while the muxer is started and samples remain;
		// if the muxer never started, queued samples are not written.
		while (!stopped || (muxerStarted && !pendingData.isEmpty())) {
			if (!muxerStarted) {
				synchronized (lock) {
					try {
						// Re-checked while holding lock, which every notifier also holds, so a
						// notify sent after the outer check is not lost.
						if (!stopped && !muxerStarted) {
							lock.wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				continue;
			}
			// Waits for enqueue to notify. Data still queued when stopped is set is written before exit.
			if (pendingData.isEmpty()) {
				synchronized (lock) {
					try {
						if (!stopped && pendingData.isEmpty()) {
							lock.wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				continue;
			}

			MuxerData data = pendingData.remove(0);
			// Any trackType other than VIDEO_TRACK maps to the audio track index.
			int track = audioTrackIndex;
			if (data.trackType == VIDEO_TRACK) {
				track = videoTrackIndex;
			}
		    try {
		    	// A failed write is logged and that sample is skipped; the loop goes on.
		    	muxer.writeSampleData(track, data.buffer, data.info);
		    }catch (Exception ex){
		        Log.e(TAG, "writeSampleData error!");
		    }
		}
		releaseMuxer();
		if (debugLog) {
			Log.w(TAG, "exit MediaMuxerThread...");
		}
	}
	
	public static class MuxerData {
		int trackType;
		ByteBuffer buffer;
		MediaCodec.BufferInfo info;

		public MuxerData(int trackType, ByteBuffer buffer, MediaCodec.BufferInfo info) {
			this.trackType = trackType;
			// The encoder hands its buffer back to the codec right after this, and the sample may be
			// written after the codec is released, so the sample's bytes are copied.
			ByteBuffer sample = buffer.duplicate();
			// E.g. offset 16 and size 100 give a view of bytes 16 to 115, which are copied into a
			// new 100-byte direct buffer; flip sets position 0 and limit 100.
			sample.limit(info.offset + info.size);
			sample.position(info.offset);
			this.buffer = ByteBuffer.allocateDirect(info.size);
			this.buffer.put(sample);
			this.buffer.flip();
			// The offset is reset to 0 to match the copy; this changes the caller's info, which
			// both encoders create fresh for each sample.
			info.set(0, info.size, info.presentationTimeUs, info.flags);
			this.info = info;
		}
		
	}
}
