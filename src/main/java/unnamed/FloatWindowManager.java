package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Retries a room login that failed: after init() it asks its listener to retry every
 * RETRY_INTERVAL_MS, until the live starts (onLiveStarted) or MAX_RETRIES retries have failed,
 * when the listener is told to give up. restart() waits a full interval again before the next
 * retry; dismiss() and release() stop it.
 */
public class FloatWindowManager {

    private static final long RETRY_INTERVAL_MS = 3000L;
    private static final int MAX_RETRIES = 5;

    public interface Listener {
        void onRetry();

        void onGiveUp();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int retries;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            retries++;
            if (retries > MAX_RETRIES) {
                running = false;
                if (listener != null) {
                    listener.onGiveUp();
                }
                return;
            }
            if (listener != null) {
                listener.onRetry();
            }
            if (running) {
                handler.postDelayed(this, RETRY_INTERVAL_MS);
            }
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void init() {
        retries = 0;
        running = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, RETRY_INTERVAL_MS);
    }

    public void restart() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, RETRY_INTERVAL_MS);
    }

    /** The room is live: no more retries. */
    public void onLiveStarted() {
        stop();
    }

    public void dismiss() {
        stop();
    }

    public void release() {
        stop();
        listener = null;
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
