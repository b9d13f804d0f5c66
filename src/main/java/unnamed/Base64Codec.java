package unnamed;

/** Base64 decoding (see UrlDecoder). */
public class Base64Codec {

    public static byte[] decode(String base64) {
        return UrlDecoder.decode(base64);
    }
}
