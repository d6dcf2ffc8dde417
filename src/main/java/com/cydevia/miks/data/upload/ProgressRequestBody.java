package com.cydevia.miks.data.upload;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wraps another body, forwarding its type and length, and reports write progress to the listener,
 * which may be null.
 */
public class ProgressRequestBody<T> extends RequestBody {
    private RequestBody delegate;
    private UploadProgressObserver<T> listener;
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody delegate, UploadProgressObserver<T> listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    public MediaType contentType() {
        return this.delegate.contentType();
    }

    public long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    public void writeTo(BufferedSink sink) throws IOException {
        // Writes into a Buffer go straight through without being counted.
        if(sink instanceof Buffer) {
            this.delegate.writeTo(sink);
        } else {
            // Each counted write gets its own wrapper around the sink it is given, so a second
            // write (a retry or redirect) goes to the new sink and counts from zero.
            this.sink = Okio.buffer(new ProgressRequestBody.CountingSink(sink));

            this.delegate.writeTo(this.sink);
            this.sink.flush();
        }

    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0L;
        private long totalLength = 0L;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Length is fetched on the first write, and fetched again while it is still zero. A
            // zero length reaching updateProgress throws.
            if(this.totalLength == 0L) {
                this.totalLength = ProgressRequestBody.this.contentLength();
            }

            this.bytesWritten += byteCount;
            if(ProgressRequestBody.this.listener != null) {
                ProgressRequestBody.this.listener.updateProgress(this.bytesWritten, this.totalLength);
            }

        }
    }
}
