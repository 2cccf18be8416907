/*
 * Proceeds with each request and swaps the response body for a wrapper that counts bytes as they
 * are read. The listener hears the content length once, when the wrapper is built. It then gets a
 * progress call on every read, with done true on the read that reaches end of stream. Progress
 * follows the consumer's reading, so a body that is never read reports nothing after the length.
 */
package dev.imaster.mcpe.task;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps each response body so that reading it reports the bytes read so far to the listener.
 */
public class DownloadProgressInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }

    public interface DownloadProgressListener {
        void onProgressUpdate(long bytesRead, long contentLength, boolean done);

        void notifyContentLength(long contentLength);
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final DownloadProgressListener progressListener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
            if (progressListener != null) {
                // This runs as soon as the response arrives, before any body byte is read. OkHttp
                // gives -1 when the length is unknown, and that value is passed on as is.
                progressListener.notifyContentLength(responseBody.contentLength());
            }
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapper is built once and cached, so repeated source() calls share one count and
            // one buffer. A new wrapper would restart the count at zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // End of stream returns -1, which adds nothing. Reads of 8192, 8192 and 1000
                    // bytes followed by -1 report 8192, 16384, 17384, and then 17384 again with
                    // done true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (progressListener != null) {
                        progressListener.onProgressUpdate(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
