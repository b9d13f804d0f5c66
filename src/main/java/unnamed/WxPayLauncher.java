package unnamed;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * WxPayManager under the name the order screen uses; a mini-program request opens the
 * mini-program payment.
 */
public class WxPayLauncher extends WxPayManager {

    public static void pay(WXLaunchMiniProgram.Req req) {
        launchMiniProgram(req);
    }
}
