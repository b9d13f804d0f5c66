// Stand-in for the CMCC one-key login SDK's callback (com.cmic.sso.sdk.auth.TokenListener), not served.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int code, JSONObject data);
}
