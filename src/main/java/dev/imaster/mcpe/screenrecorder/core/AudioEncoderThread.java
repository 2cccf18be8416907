/*
 * Captures mono 16-bit PCM from the first audio source that initializes, halves its amplitude,
 * encodes it to AAC and hands each encoded sample to a muxer thread held through a weak reference.
 * The constructor builds the encoder if none is passed in, opens the recorder, starts recording
 * and then starts this thread, so construction alone begins capture. Every failure before that
 * point returns early without starting the thread. The loop runs until requestStop sets a volatile
 * flag, then stops and releases the recorder and the encoder on this thread. An output format
 * change registers the audio track with the muxer.
 */
package dev.imaster.mcpe.screenrecorder.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class AudioEncoderThread extends Thread {
	private static final String TAG = "AudioEncoderThread";
	/**
	 * Tried in this order; the first source whose AudioRecord reaches STATE_INITIALIZED is kept.
	 */
	private static final int[] audioSources = new int[] {
			MediaRecorder.AudioSource.MIC,
			MediaRecorder.AudioSource.DEFAULT,
			MediaRecorder.AudioSource.CAMCORDER,
			MediaRecorder.AudioSource.VOICE_COMMUNICATION,
			MediaRecorder.AudioSource.VOICE_RECOGNITION };
	private AudioRecord audioRecord;
	private final int sampleRate = 44100;
	private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	private final int channelCount = 1;
	private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private final int aacSampleRate = 44100;

	private ByteBuffer[] inputBuffers;
	private ByteBuffer[] outputBuffers;
	private MediaCodec encoder;
	private WeakReference<MediaMuxerThread> muxerRef;
	/**
	 * Set only by initEncoder, together with inputBuffers and outputBuffers, and reused by every
	 * dequeueOutputBuffer call in run.
	 */
	private MediaCodec.BufferInfo bufferInfo;

	private String mimeType = "audio/mp4a-latm";
    private volatile boolean stopRequested = false;
	private boolean enabled = true;

	public AudioEncoderThread(MediaCodec encoder,
			WeakReference<MediaMuxerThread> muxerRef) {
		this.encoder = encoder;
		this.muxerRef = muxerRef;
		// With no encoder supplied, one is built and started here; if that fails the constructor
		// returns with no recorder and no thread.
		if (this.encoder == null) {
			initEncoder();
			if (this.encoder == null) {
				return;
			}
		}
		// The minimum is in bytes; each of the three checks below releases the encoder and
		// returns.
		int minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
				channelConfig, audioFormat);

		if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
			audioRecord = null;
			releaseEncoder();
			return;
		}
		if (minBufferSize == AudioRecord.ERROR) {
			audioRecord = null;
			releaseEncoder();
			return;
		}
		// Catches any other non-positive result that the two error codes above did not match.
		if (minBufferSize <= 0) {
			audioRecord = null;
			releaseEncoder();
			return;
		}

		// Try each audio source in turn until one initializes
		for (int source : audioSources) {
			try {
				// Buffer is twice the platform minimum, e.g. a minimum of 3584 bytes gives a
				// 7168-byte buffer.
				audioRecord = new AudioRecord(source, sampleRate,
						channelConfig, audioFormat, minBufferSize * 2);
				if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
					audioRecord = null;
					Log.w(TAG, "new AudioRecord error(AudioRecord.STATE_INITIALIZED). try next...");
				}
			} catch (Exception e) {
				audioRecord = null;
				Log.w(TAG, "new AudioRecord error. try next source:" + source);
			}

			if (audioRecord != null) {
				break;
			}
		}

		if (audioRecord != null) {
			if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
				audioRecord.startRecording();
			} else {
				audioRecord.release();
				audioRecord = null;
				return;
			}
		} else {
			releaseEncoder();
			return;
		}
		// Started last, so run begins with the recorder already recording and the encoder already
		// started.
		start();
	}

	public void requestStop() {
		stopRequested = true;
	}

	@Override
	public void run() {
		// 44100 shorts hold one second of mono audio at 44100 Hz; each read asks for up to that
		// many samples.
		short[] buffer = new short[44100];
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

		int ret;
		int index;
		long startTimeUs = -1;
		long samplesQueued = 0;

		while (!stopRequested) {
			ret = audioRecord.read(buffer, 0, 44100);
			if (ret > 0) {
				if (startTimeUs < 0) {
					// The start time is set back by the length of the first chunk, e.g. 4410
					// samples give 4410 * 1000000 / 44100 = 100000 µs before now, so it
					// approximates when the first sample was captured.
					startTimeUs = System.nanoTime() / 1000 - ret * 1000000L / sampleRate;
				}

				attenuate(buffer, ret);

				// Convert 16-bit samples to little-endian bytes
				byte[] bytes = new byte[ret * 2];
				for (int j = 0; j < ret; j++) {
					bytes[j * 2 + 0] = (byte) (buffer[j] >> 0);
					bytes[j * 2 + 1] = (byte) (buffer[j] >> 8);
				}

				// Retry until an input buffer is available (or a stop is requested), then drain the output
				while (true) {
					index = encoder.dequeueInputBuffer(10000);
					if (index >= 0) {
						ByteBuffer dstBuf = inputBuffers[index];
						dstBuf.clear();
						dstBuf.limit(bytes.length);
						dstBuf.put(bytes);

						// Input time follows the samples queued so far, counted from the
						// System.nanoTime clock at the first read.
						encoder.queueInputBuffer(index, 0, bytes.length,
								startTimeUs + samplesQueued * 1000000L / sampleRate, 0);
						// Counts samples, not bytes; e.g. after 88200 samples the next timestamp
						// is startTimeUs + 2000000.
						samplesQueued += ret;
					} else if (!stopRequested) {
						continue;
					}

					int outputBufferIndex;
					// Drains until dequeue returns a negative code; the buffers-changed and
					// format-changed codes are negative, so they also end this drain after being
					// handled.
					do {
						outputBufferIndex = encoder.dequeueOutputBuffer(
								bufferInfo, 10000);
						if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
							outputBuffers = encoder.getOutputBuffers();
						} else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
							MediaFormat newFormat = encoder.getOutputFormat();
							MediaMuxerThread muxer = muxerRef.get();
				            if (muxer != null) {
				            	muxer.addTrack(MediaMuxerThread.AUDIO_TRACK, newFormat);
				            }

						} else if (outputBufferIndex >= 0) {
							ByteBuffer encodedData = outputBuffers[outputBufferIndex];


							if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
								// Codec config data is not written as a sample; the muxer gets it
								// through the format passed to addTrack.
								bufferInfo.size = 0;
							}
							if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
								Log.d(TAG, "ignoring BUFFER_FLAG_END_OF_STREAM");
							}

							if (bufferInfo.size != 0) {
								MediaMuxerThread muxer = muxerRef
										.get();
								if (muxer != null) {
									// presentationTimeUs is the input time carried over by the encoder, in microseconds.
									// A separate BufferInfo is used because bufferInfo is reused
									// by the next dequeue while the muxer thread still holds the
									// queued one.
									MediaCodec.BufferInfo tmpInfo = new MediaCodec.BufferInfo();
									tmpInfo.set(bufferInfo.offset,
											bufferInfo.size,
											bufferInfo.presentationTimeUs,
											bufferInfo.flags);
									muxer.enqueue(new MediaMuxerThread.MuxerData(
											MediaMuxerThread.AUDIO_TRACK,
											encodedData, tmpInfo));
								}
							}

							// MuxerData has already copied the bytes, so the buffer can go back to
							// the codec here.
							encoder.releaseOutputBuffer(outputBufferIndex,
									false );
						}
					} while (outputBufferIndex >= 0);

					break;
				}

			}

		}


		// Cleanup runs on this thread after the loop, so the recorder and encoder are released
		// only after their last use.
		if (audioRecord != null) {
			audioRecord.stop();
			audioRecord.release();
			audioRecord = null;
		}
		if (encoder != null) {
			encoder.flush();
			encoder.stop();
			encoder.reset();
			encoder.release();
			encoder = null;
		}
		
		Log.w(TAG, "end!!!" );
	}
	

	private void releaseEncoder() {
		if (encoder != null) {
			encoder.release();
			encoder = null;
		}
	}

	// Halves the amplitude of the samples
	private void attenuate(short[] buffer, int ret) {
		for (int i = 0; i < ret; i++) {
			buffer[i] >>= 1;
		}
	}

	/**
	 * Configures AAC LC, mono, 44100 Hz at 96 kbit/s. Any exception during creation or
	 * configuration releases the encoder and leaves the field null, which the constructor checks.
	 * The 10 MiB maximum input size is far above one read of 88200 bytes.
	 */
	private void initEncoder() {
		try {
			final MediaFormat audioFormat = MediaFormat.createAudioFormat(
					mimeType, aacSampleRate, channelCount);
			audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 96000);
			audioFormat
					.setInteger(
							MediaFormat.KEY_AAC_PROFILE,
							MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE,
					10 * 1024 * 1024);
			encoder = MediaCodec.createEncoderByType(mimeType);
			encoder.configure(audioFormat, null, null,
					MediaCodec.CONFIGURE_FLAG_ENCODE);

		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "initAACMediaEncoder error");
			releaseEncoder();
			return;
		}

		if (encoder == null) {
			Log.e(TAG, "create mediaEncoder failed");
			return;
		}

		// The buffer arrays are fetched only after start, as MediaCodec requires.
		encoder.start();
		inputBuffers = encoder.getInputBuffers();
		outputBuffers = encoder.getOutputBuffers();

		bufferInfo = new MediaCodec.BufferInfo();
		Log.d(TAG, "initAACMediaEncoder OK");
	}
}
