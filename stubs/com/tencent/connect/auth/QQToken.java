// Stand-in for the QQ SDK's session token (com.tencent.connect.auth.QQToken), which is not served.
// It holds the app id and whatever token and open id it is given; the stand-in never gives one.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
