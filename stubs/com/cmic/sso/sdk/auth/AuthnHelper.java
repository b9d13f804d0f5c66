// Stand-in for the CMCC one-key login SDK (com.cmic.sso.sdk.auth.AuthnHelper), which is not served.
// One-key login needs the carrier's gateway and is not rebuilt: every token request answers
// "not available" through the listener, so the app falls back to its phone-code login. It never
// returns a token and nothing signs a user in.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public class AuthnHelper {
    /** Result code of a request that cannot be served here (not one of the codes the app treats specially). */
    public static final int RESULT_NOT_AVAILABLE = 200099;

    private int overTimeMillis;

    public void setOverTime(int millis) {
        overTimeMillis = millis;
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("resultCode", RESULT_NOT_AVAILABLE);
            data.put("desc", "one-key login is not available");
        } catch (Exception ignored) {
        }
        listener.onGetTokenComplete(RESULT_NOT_AVAILABLE, data);
    }

    /** No authorization page is ever shown, so there is nothing to close. */
    public void quitAuthActivity() {
    }
}
