// Stand-in for the QQ SDK's constants (com.tencent.connect.common.Constants), which are not served.
// The request codes only have to differ from each other and from the app's own codes.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 0x5a01;
    public static final int REQUEST_QQ_SHARE = 0x5a02;
    public static final int REQUEST_QZONE_SHARE = 0x5a03;
}
