/*
 * Holds a static cancel-message bean, a log tag and a handler entry point for cancel messages.
 */
package unnamed;

import com.mm.michat.chat.bean.CustomCancelMsgBean;
import com.tencent.TIMMessage;

public class CustomCancelHelper {

    static CustomCancelMsgBean cancelMsg;

    public static String TAG = "dxq";

    public static void handleCancelMessage(TIMMessage timMessage) {
    }

}
