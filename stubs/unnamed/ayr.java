// Stand-in for an internal class of the ShanYan one-key-login SDK (obfuscated name, not served), as
// ShanYanAuthManager calls it. a(JSONObject) reads the description of an operator's answer. a(Context, ...) goes on
// with a login from the operator values the SDK has cached: it hands the cached access code on, as the token, to
// LoginStatusReporter (the operator gateway itself is not rebuilt).
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ayr {

    public static String a(JSONObject data) {
        if (data == null) {
            return "";
        }
        String desc = data.optString("resultDesc");
        if (desc.isEmpty()) {
            desc = data.optString("desc");
        }
        return desc.isEmpty() ? data.toString() : desc;
    }

    public static void a(Context context, String operator, String accessCode, String number, String gwAuth,
                         String appId, String appKey, boolean finish, long timeAfterStartLogin,
                         long timeBeforeStartLogin, long startTimeMills) {
        LoginStatusReporter.getInstance().onLoginStatus(operator, accessCode, gwAuth, finish, timeBeforeStartLogin,
                startTimeMills);
        axg.s_2.set(true);
    }
}
