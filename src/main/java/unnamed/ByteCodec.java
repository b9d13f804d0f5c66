package unnamed;

/** Base64 of pay data and order numbers (see UrlDecoder). */
public class ByteCodec {

    public static byte[] decode(String base64) {
        return UrlDecoder.decode(base64);
    }

    public static String encode(byte[] data) {
        return UrlDecoder.encode(data);
    }
}
