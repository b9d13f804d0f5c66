package unnamed;

/** Base64 decoding of the server's encrypted payloads (see UrlDecoder). */
public class Base64Decoder {

    public static byte[] decode(String base64) {
        return UrlDecoder.decode(base64);
    }

    public static byte[] decode(byte[] base64) {
        return UrlDecoder.decode(base64);
    }
}
