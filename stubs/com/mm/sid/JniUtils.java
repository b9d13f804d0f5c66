// Stand-in for the app's native device library (com.mm.sid.JniUtils, shipped as a .so that is not
// in the tree). Its one call, sed(), gives a device part that CryptoUtils.collectDeviceInfo appends
// when it is not empty; without the native library there is no such part, so it answers "".
package com.mm.sid;

public class JniUtils {

    public String sed() {
        return "";
    }
}
