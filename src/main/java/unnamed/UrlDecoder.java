package unnamed;

import android.util.Base64;

import java.net.URLDecoder;

/**
 * Base64 (the server's payloads: pay info, order numbers, host lists, stream urls) and URL
 * decoding (jump links and query strings), under the several names callers use. Base64 text is
 * written without line breaks.
 */
public class UrlDecoder {

    // ---- Base64 ----

    public static byte[] decode(String base64) {
        return base64 == null ? new byte[0] : Base64.decode(base64, Base64.DEFAULT);
    }

    public static byte[] decode(byte[] base64) {
        return base64 == null ? new byte[0] : Base64.decode(base64, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeToBytes(String base64) { return decode(base64); }
    public static byte[] decodeBytes(String base64) { return decode(base64); }
    public static byte[] transform(String base64) { return decode(base64); }
    public static String decodeBytes(byte[] data) { return encode(data); }
    public static String transformBytes(byte[] data) { return encode(data); }

    // ---- URL decoding ----

    public static String decode(String text, String charset) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, charset);
        } catch (Exception e) {
            return text;
        }
    }

    public static String decodeUrlWithCharset(String text, String charset) { return decode(text, charset); }
    public static String decodeUrl(String text) { return decode(text, "UTF-8"); }
    public static String decodeString(String text) { return decode(text, "UTF-8"); }
    public static String convertUrl(String text) { return decode(text, "UTF-8"); }
}
