package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Counts the bytes of a request body as they are written and reports the upload progress to the
 * callback's inProgress on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ResponseCallback2 callback;
    private final long id;

    private ProgressRequestBody(RequestBody delegate, ResponseCallback2 callback, long id) {
        this.delegate = delegate;
        this.callback = callback;
        this.id = id;
    }

    public static RequestBody wrap(RequestBody body, ResponseCallback2 callback, long id) {
        if (body == null || callback == null) {
            return body;
        }
        return new ProgressRequestBody(body, callback, id);
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                final float progress = total > 0 ? written * 1.0f / total : 0f;
                Platform.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.inProgress(progress, total, id);
                    }
                });
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        buffered.flush();
    }
}
