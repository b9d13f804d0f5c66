// Stand-in for an internal class of the ShanYan one-key-login SDK (obfuscated name, not served), as
// ShanYanAuthManager and LoginStatusReporter call it: the SDK's token cipher. a(String) turns the app's secret
// key into 32 hex characters (the MD5 of the key), whose halves are the AES key and IV; a(byte[], key, iv) encrypts
// with AES/CBC/PKCS5Padding.
package unnamed;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ays {

    public static String a(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] a(byte[] content, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        return cipher.doFinal(content);
    }
}
