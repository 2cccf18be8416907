/*
 * Wraps a multipart HTTP entity so that upload progress can be reported. writeTo passes the
 * destination stream through a CountingOutputStream, so every byte the superclass writes goes
 * through the counter. The counter keeps a running total and calls the ProgressListener after each
 * write. Each constructor stores the listener, and every writeTo call starts a new count at zero.
 */
package dev.imaster.mcpe.entity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class CustomMultiPartEntity extends MultipartEntity {
    private final ProgressListener mProgressListener;

    public CustomMultiPartEntity(final ProgressListener listener) {
        super();
        mProgressListener = listener;
    }

    public CustomMultiPartEntity(final HttpMultipartMode mode, final ProgressListener listener) {
        super(mode);

        mProgressListener = listener;
    }

    public CustomMultiPartEntity(HttpMultipartMode mode, String boundary, Charset charset, ProgressListener listener) {
        super(mode, boundary, charset);

        mProgressListener = listener;
    }

    @Override
    public void writeTo(final OutputStream outputStream) throws IOException {
        // A new counter is built on each call, so writing the same entity twice reports two
        // separate runs from zero.
        super.writeTo(new CountingOutputStream(outputStream, mProgressListener));
    }

    public static interface ProgressListener {
        /**
         * Receives the total number of bytes written so far, not the size of the latest chunk.
         */
        void transferred(long num);
    }

    public static class CountingOutputStream extends FilterOutputStream {
        private final ProgressListener listener;
        private long transferred;

        public CountingOutputStream(final OutputStream out,
                                    final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            // The total grows only after out.write returns; if the write throws, nothing is added
            // or reported. For example, a 4096-byte chunk and then a 100-byte chunk report 4096
            // and then 4196.
            this.transferred += len;
            this.listener.transferred(this.transferred);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            this.listener.transferred(this.transferred);
        }
    }

}
