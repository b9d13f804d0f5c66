// Stand-in for the antifake emulator check (com.snail.antifake.jni.EmulatorDetectUtil), whose
// native check is not served. It reports "not an emulator".
package com.snail.antifake.jni;

import android.content.Context;

public class EmulatorDetectUtil {
    public static boolean as(Context context) {
        return false;
    }
}
