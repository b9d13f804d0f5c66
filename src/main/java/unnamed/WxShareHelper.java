package unnamed;

import android.app.Activity;

/**
 * WeChatShareHandler under the name the pay screens use: shares a ShareContent to WeChat with the
 * given app id.
 */
public class WxShareHelper extends WeChatShareHandler {

    public WxShareHelper(Activity activity, String appId) {
        super(activity, appId);
    }
}
