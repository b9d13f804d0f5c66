package unnamed;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * WxPayManager under the name the VIP screens use, which also starts Alipay payments through
 * AlipayPayHelper.
 */
public class PayLauncher extends WxPayManager {

    public static void launch(PayReq req, PayCallback callback) {
        pay(req, callback);
    }

    public static void launch(WXLaunchMiniProgram.Req req) {
        launchMiniProgram(req);
    }

    public static void pay(Activity activity, String orderInfo, AlipayCallback callback) {
        AlipayPayHelper.pay(activity, orderInfo, callback);
    }
}
