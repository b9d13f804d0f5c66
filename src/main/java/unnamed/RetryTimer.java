/*
 * Runs a bounded retry loop on an Android Handler. scheduleRetry or retryNow posts message 0. Each
 * handled message either calls onRetry, decrements the count and schedules the next retry after
 * retryDelayMs, or, once the count reaches zero, calls onRetriesExhausted and stops. The handler
 * holds the timer only weakly, so a timer that has been garbage-collected quietly ends the loop. A
 * listener must be set before the first message is handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class RetryTimer {

    /**
     * With the default of 3, onRetry fires three times and then onRetriesExhausted fires once. The
     * count is never reset, so later cycles go straight to onRetriesExhausted.
     */
    private int mRetryCount = 3; // 重试次数
    private int retryDelayMs = 3000; // 每次重试间隔

    private RetryHandler retryHandler;

    private RetryCallback listener;

    public RetryTimer() {
        this.retryHandler = new RetryHandler(new WeakReference<>(this));
    }

    public void scheduleRetry() {
        if (retryHandler != null) {
            retryHandler.sendEmptyMessageDelayed(0, retryDelayMs);
        }
    }

    public void retryNow() {
        if (retryHandler != null) {
            retryHandler.sendEmptyMessage(0);
        }
    }

    public void cancelRetry() {
        if (retryHandler != null)
            retryHandler.removeMessages(0);
    }

    private void decrementRetryCount() {
        mRetryCount--;
    }

    public void setListener(RetryCallback listener) {
        this.listener = listener;
    }

    static class RetryHandler extends Handler {

        private WeakReference<RetryTimer> retryTimer;

        private RetryHandler(WeakReference<RetryTimer> weakRef) {
            this.retryTimer = weakRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (retryTimer != null && retryTimer.get() != null) {
                if (retryTimer.get().mRetryCount <= 0) {
                    retryTimer.get().listener.onRetriesExhausted();
                } else {
                    retryTimer.get().listener.onRetry();
                    retryTimer.get().decrementRetryCount();
                    retryTimer.get().scheduleRetry();
                }
            }
        }
    }

    public interface RetryCallback {

        void onRetry();

        void onRetriesExhausted();

    }
}
