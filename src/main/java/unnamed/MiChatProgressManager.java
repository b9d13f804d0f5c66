package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
 * Download progress of images by url: a screen registers a listener for a url, and the image
 * loader's HTTP client (with {@link #INTERCEPTOR}) reports the percent read, on the main thread.
 */
public class MiChatProgressManager {
    private static final Map<String, OnProgressListener> LISTENERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Reports the progress of every response whose url has a listener. */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            final String url = chain.request().url().toString();
            if (response.body() == null || !LISTENERS.containsKey(url)) {
                return response;
            }
            return response.newBuilder().body(new ProgressBody(url, response.body())).build();
        }
    };

    private MiChatProgressManager() {
    }

    public static void addListener(String url, OnProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }

    private static void report(String url, final int percent) {
        final OnProgressListener l = LISTENERS.get(url);
        if (l != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    l.onProgress(percent);
                }
            });
        }
    }

    private static class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source in) {
            return new ForwardingSource(in) {
                long read;
                int last = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    long total = contentLength();
                    read += n == -1 ? 0 : n;
                    int percent = total > 0 ? (int) (read * 100 / total) : (n == -1 ? 100 : 0);
                    if (percent != last) {
                        last = percent;
                        report(url, percent);
                    }
                    return n;
                }
            };
        }
    }
}
