/*
 * Runs an Attempt on the light thread pool and retries it while it returns Status.tryAgainCode,
 * sleeping nRetryMs between tries, until nDelayMs has passed since the first try ended. If
 * getLightPool returns null, nothing runs.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

public class RetryRunner {

    public static void runWithRetry(final Attempt attempt, final long nDelayMs, final long nRetryMs)
    {
        ThreadPoolManager.ThreadPool lightPool = ThreadPoolManager.getLightPool();
        if (lightPool != null)
        {
            lightPool.execute(new Runnable() {
                @Override
                public void run() {
                    int nStatus = attempt.attempt(false);
                    // The clock starts after the first attempt. Example: nDelayMs 1000, nRetryMs
                    // 300 and instant attempts give retries at about 300, 600, 900 and 1200 ms.
                    long nStartRetryTime = SystemClock.elapsedRealtime();

                    while (Status.tryAgainCode == nStatus && (SystemClock.elapsedRealtime() - nStartRetryTime) < nDelayMs)
                    {
                        try
                        {
                            Thread.sleep(nRetryMs);
                        }
                        catch (InterruptedException e)
                        {
                            Log.e("TryAgain", "Thread interrupted ", e);
                            break;
                        }
                        nStatus = attempt.attempt(true);
                    }
                }
            });
        }
    }

    public static class Status
    {
        public static int OK = 1;
        public static int tryAgainCode = 0;
    }

    public interface Attempt
    {
        int attempt(boolean isRetry);
    }
}
