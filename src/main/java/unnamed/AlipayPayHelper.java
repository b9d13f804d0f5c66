/*
 * Starts an Alipay payment off the calling thread and reports the outcome through a
 * ResultCallback2. pay submits one task to the light pool of ThreadPoolManager. That task runs the
 * SDK's PayTask, wraps the returned map in AlipayResult, turns its status code into a message and
 * hands both to the callback on the pool thread.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayPayHelper {
    public static void pay(final Activity activity, final String orderInfo,
                           final ResultCallback2 callback) {
        // An empty or null order string starts no task, so the callback is never called in that
        // case.
        if (!TextUtils.isEmpty(orderInfo)) {
            ThreadPoolManager.getLightPool().execute(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the payment flow ends, which is why this runs on a pool
                    // thread and not on the caller's.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    AlipayResult payResult = new AlipayResult(result);
                    final String resultCode = payResult.getResultStatus();
                    // Codes 8000 and 6004 share the processing message. Any code not listed, null
                    // included, falls back to the failure message; for example "6001" gives the
                    // cancel text and "1234" gives the failure text.
                    final String resultInfo = TextUtils.equals(resultCode, "9000") ? "支付成功" :
                            TextUtils.equals(resultCode, "6001") ? "支付取消" :
                                    TextUtils.equals(resultCode, "8000") ? "正在处理中" :
                                            TextUtils.equals(resultCode, "4000") ? "支付失败" :
                                                    TextUtils.equals(resultCode, "5000") ? "支付请求重复" :
                                                            TextUtils.equals(resultCode, "6002") ? "网络连接出错" :
                                                                    TextUtils.equals(resultCode, "6004") ? "正在处理中" :
                                                                            "支付失败";

                    // The callback runs on the pool thread, so a caller that touches views must
                    // switch threads itself.
                    if (callback != null) {
                        callback.onResult(resultCode, resultInfo);
                    }
                }
            });

        }
    }
}
