package unnamed;

import android.util.Base64;

/** Base64 encoding of bytes sent to the server; lineBreaks keeps Base64's 76-column lines. */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return encode(data, false);
    }

    public static String encode(byte[] data, boolean lineBreaks) {
        return data == null ? "" : Base64.encodeToString(data, lineBreaks ? Base64.DEFAULT : Base64.NO_WRAP);
    }
}
