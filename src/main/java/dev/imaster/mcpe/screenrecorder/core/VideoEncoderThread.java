/*
 * Drains an already configured and started video encoder on its own thread, which the constructor
 * starts. A format change registers the video track with the muxer, and each nonempty sample other
 * than codec config data is copied into a MuxerData and queued. The loop polls every 10 ms until
 * requestStop, then stops and releases the encoder on this thread.
 */
package dev.imaster.mcpe.screenrecorder.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class VideoEncoderThread extends Thread {
	private MediaCodec encoder;

	private WeakReference<MediaMuxerThread> muxerRef;

    private volatile boolean stopRequested = false;
    public static final String TAG = "VideoEncoderThread";

	private boolean running=true;
    
	public VideoEncoderThread(MediaCodec encoder, WeakReference<MediaMuxerThread> muxerRef) {
		super();
		this.encoder = encoder;
		this.muxerRef = muxerRef;
		start();
	}

	public void requestStop() {
		stopRequested = true;
	}

	@Override
	public void run(){
		
		ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
		int outputBufferIndex;

		MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();

		while (!stopRequested) {
		    outputBufferIndex = encoder.dequeueOutputBuffer(mInfo, 10000);
		    // On timeout the loop polls again, which is where stopRequested is checked.
		    if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
		        continue;
		    } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
		    	MediaFormat newFormat = encoder.getOutputFormat();
				MediaMuxerThread muxer = muxerRef.get();
	            if (muxer != null) {
	            	muxer.addTrack(MediaMuxerThread.VIDEO_TRACK, newFormat);
	            }

		    } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
		        outputBuffers = encoder.getOutputBuffers();
		    }
		    else if (outputBufferIndex >= 0) {
		    	ByteBuffer encodedData = outputBuffers[outputBufferIndex];
		        if (encodedData == null) {
		            throw new RuntimeException("encoderOutputBuffer " + outputBufferIndex +
		                    " was null");
		        }
		        
		        if ((mInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
		            
		            Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG");
		            // Config data is not written as a sample; the muxer gets it through the format
		            // passed to addTrack.
		            mInfo.size = 0;
		        } 
		        
		        if ((mInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					Log.d(TAG, "ignoring BUFFER_FLAG_END_OF_STREAM");
				}
	
				if (mInfo.size != 0) {
					// Narrows the buffer to this sample; MuxerData copies from a duplicate using
					// info's offset and size.
					encodedData.position(mInfo.offset);
					encodedData.limit(mInfo.offset + mInfo.size);
					MediaMuxerThread muxer = muxerRef
							.get();
					if (muxer != null) {
						MediaCodec.BufferInfo tmpInfo = new MediaCodec.BufferInfo();
						tmpInfo.set(mInfo.offset, mInfo.size,
								mInfo.presentationTimeUs, mInfo.flags);
						muxer.enqueue(new MediaMuxerThread.MuxerData(
								MediaMuxerThread.VIDEO_TRACK, encodedData,
								tmpInfo));
					}
				}
				// MuxerData has already copied the bytes, so the buffer can go back to the codec.
				encoder.releaseOutputBuffer(outputBufferIndex, false );
			}
		    
		}
		encoder.stop();
		encoder.release();
		encoder = null;
		
		Log.w(TAG, "end!" );
	}
	
}
