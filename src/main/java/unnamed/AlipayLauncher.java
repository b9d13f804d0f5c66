package unnamed;

import android.app.Activity;

/**
 * Starts an Alipay payment through AlipayPayHelper; the result reaches the callback.
 */
public class AlipayLauncher extends AlipayPayHelper {

    public static void launch(Activity activity, String orderInfo, AlipayCallback callback) {
        pay(activity, orderInfo, callback);
    }
}
