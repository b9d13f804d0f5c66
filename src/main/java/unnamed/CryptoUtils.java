/*
 * Provides AES-CBC string encryption with PKCS5 padding, plus a random 16-character key generator,
 * a device info string and hex conversions. encrypt runs UTF-8 text through aesEncrypt and Base64;
 * decrypt undoes Base64, then AES, then UTF-8. Key and IV strings of any length are first forced
 * to 16 characters by toAesKey and toIvParameterSpec. aesEncrypt and aesDecrypt catch any
 * exception and return null.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.sid.JniUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static CryptoUtils instance;
    private static final SecureRandom RANDOM = new SecureRandom();
    private final String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIGKLOP";
    private final int blockSize = 16;
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static String HEX_DIGITS = "0123456789ABCDEF";
    private static String RSA_ALGORITHM = "RSA";
    private final Charset UTF_8 = Charset.forName("UTF-8");

    private CryptoUtils() {
    }

    /**
     * Creates the shared instance on first call; the second check inside the class lock keeps two
     * first callers from each creating one.
     */
    public static CryptoUtils getInstance() {
        if(instance == null) {
            synchronized(CryptoUtils.class) {
                if(instance == null) {
                    instance = new CryptoUtils();
                }
            }
        }

        return instance;
    }

    public String generateRandomKey() {
        StringBuilder builder = new StringBuilder();
        // maxRandom is 39 for this 40-character string; each of the blockSize (16) picks takes an
        // index from randomIndex in 0..39.
        int maxRandom = "abcdefghijklmnopqrstuvwxyzABCDEFGHIGKLOP".length() - 1;

        for(int i = 0; i < this.blockSize; ++i) {
            builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIGKLOP".charAt(this.randomIndex(maxRandom)));
        }

        return builder.toString();
    }

    /**
     * Joins, with no separator, the device name, the string from JniUtils.sed() and the device
     * type, skipping empty parts; with all three empty the result is empty.
     */
    public String collectDeviceInfo() {
        StringBuilder deviceInfo = new StringBuilder();
        String deviceName = DeviceInfo.getDeviceName();
        if(!StringUtils.isEmpty(deviceName)) {
            deviceInfo.append(deviceName);
        }

        String deviceMgr = (new JniUtils()).sed();
        if(!StringUtils.isEmpty(deviceMgr)) {
            deviceInfo.append(deviceMgr);
        }

        String deviceType = DeviceInfo.getDeviceType();
        if(!StringUtils.isEmpty(deviceType)) {
            deviceInfo.append(deviceType);
        }

        return deviceInfo.toString();
    }

    private int randomIndex(int max) {
        // nextDouble() is in [0,1), so the product is in [0,max) and rounding yields 0..max
        // inclusive, always a valid index.
        return (int) Math.round(RANDOM.nextDouble() * (double) max);
    }

    // Pads with "0" or truncates the key to 16 characters
    private static SecretKeySpec toAesKey(String key) {
        if(key == null) {
            key = "";
        }

        StringBuffer sb = new StringBuffer(16);

        sb.append(key);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if(sb.length() > 16) {
            sb.setLength(16);
        }

        byte[] data = null;
        try {
            // Length is fixed in characters, not bytes: "abc" becomes "abc0000000000000", 16 bytes
            // for AES-128, but a non-ASCII character encodes to several UTF-8 bytes, giving a
            // length AES rejects, so cipher init throws and the caller returns null.
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new SecretKeySpec(data, "AES");
    }

    // Pads with "0" or truncates the IV to 16 characters
    private static IvParameterSpec toIvParameterSpec(String iv) {
        if(iv == null) {
            iv = "";
        }

        StringBuffer sb = new StringBuffer(16);

        sb.append(iv);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if(sb.length() > 16) {
            sb.setLength(16);
        }

        byte[] data = null;
        try {
            // As with the key, a non-ASCII IV gives more than 16 bytes and CBC init rejects it.
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new IvParameterSpec(data);
    }

    public static byte[] aesEncrypt(byte[] content, String key, String iv) {
        try {
            SecretKeySpec keySpec = toAesKey(key);
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, toIvParameterSpec(iv));
            byte[] encryptedText = cipher.doFinal(content);
            return encryptedText;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String data, String key, String iv) {
        // An empty key is replaced by the application's generated AES key; decrypt has no such
        // step, so its caller must pass that key.
        if (StringUtils.isEmpty(key))
            key = MiChatApplication.getInstance().generateAesKeys();

        byte[] byteContent = null;

        try {
            // A null data throws here and is caught, leaving byteContent null, so doFinal in
            // aesEncrypt fails and it returns null.
            byteContent = data.getBytes("UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        byte[] enc = aesEncrypt(byteContent, key, iv);
        String result = Base64Encoder.encode(enc);
        return result;
    }

    public static byte[] aesDecrypt(byte[] content, String key, String iv) {
        try {
            SecretKeySpec keySpec = toAesKey(key);
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, toIvParameterSpec(iv));
            // A wrong key or IV usually fails the PKCS5 padding check here, and the catch returns
            // null.
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String data, String key, String iv) {
        byte[] content = null;

        try {
            // If decoding throws, content stays null, aesDecrypt fails and decrypt returns null at
            // the check below.
            content = Base64Decoder.decode(data);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        byte[] result = aesDecrypt(content, key, iv);
        if (result == null) {
            return null;
        }
        String res = null;
        try {
            res = new String(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String byte2hex(byte[] b) {
        StringBuffer sb = new StringBuffer(b.length * 2);

        for(int i = 0; i < b.length; ++i) {
            // & 255 maps the signed byte into 0..255: byte 10 gives "a", padded to "0a", byte -1
            // gives "ff"; after upper-casing, {10, -1} yields "0AFF".
            String hex = Integer.toHexString(b[i] & 255);
            if (hex.length() == 1) {
                sb.append("0");
            }

            sb.append(hex);
        }

        return sb.toString().toUpperCase();
    }

    private static byte[] hexToBytes(String str) {
        if (str != null && str.length() >= 2) {
            str = str.toLowerCase();
            int len = str.length() / 2;
            byte[] buffer = new byte[len];

            for (int i = 0; i < len; ++i) {
                buffer[i] = (byte) (Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16) & 255);
            }

            return buffer;
        } else {
            return new byte[0];
        }

    }

    public static String hexToString(String hexString) {
        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.replace(" ", "");
            // Spaces are removed first, so "48 69" yields bytes 0x48 0x69 and then "Hi"; an odd
            // length drops the last digit, and a non-hex pair is logged and left as byte 0. Null
            // or "" input returns null.
            byte[] baKeyword = new byte[hexString.length() / 2];

            for (int i = 0; i < baKeyword.length; ++i) {
                try {
                    baKeyword[i] = (byte) (0xff & Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                hexString = new String(baKeyword, "UTF-8");
                new String();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return hexString;
        } else {
            return null;
        }
    }
}
