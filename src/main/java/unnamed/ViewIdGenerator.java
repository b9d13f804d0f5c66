/*
 * Hands out view ids that can be used with View.setId. From API 17 on it calls
 * View.generateViewId; on older releases it uses a shared atomic counter that starts at 1 and goes
 * back to 1 after 0x00FFFFFF.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
    private static final AtomicInteger nextViewId = Build.VERSION.SDK_INT < 17 ? new AtomicInteger(1) : null;

    @TargetApi(17)
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < 17) {
            for (;;) {
                final int result = nextViewId.get();
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                // If another thread moved the counter since the read, the swap fails and the loop
                // retries, so no two callers get the same id.
                if (nextViewId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
