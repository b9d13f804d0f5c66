/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key derived from
 * a caller-supplied seed string and the fixed IV held in this class. Both directions build the key
 * the same way, seeding a SHA1PRNG generator and letting KeyGenerator draw a 128-bit AES key from
 * it, so decryption needs the same seed that was used to encrypt. Ciphertext bytes go out through
 * UrlDecoder.encode, and input to decrypt is first passed through Base64Decoder.decode. The class
 * also produces random hex strings through toHex.
 */
package com.mm.michat.utils;

import android.os.Build;
import android.text.TextUtils;

import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Base64Decoder;
import unnamed.UrlDecoder;

public class AesUtils {
    // 随机数生成的算法
    private static final String PRNG_ALGORITHM = "SHA1PRNG";
    private static final String KEY_ALGORITHM = "AES";
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    // 16字节的初始向量
    private static String IV = "0392039203920300";

    /*
    * 生成一个十六进制随机串
    * */
    public static String generateRandomHex() {
        try {
            // 获取secureRandom对象,算法类型PRNG_ALGORITHM
            SecureRandom secureRandom = SecureRandom.getInstance(PRNG_ALGORITHM);
            // 20 random bytes become a 40-character hex string, two characters per byte.
            byte[] bytes = new byte[20];
            // 随机填充字节
            secureRandom.nextBytes(bytes);
            // 将byte数组转化成十六进制字符串
            return toHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
    * 加密
    * */
    public static String encrypt(String seed, String cleartet) {
        // Null or empty input is returned unchanged without touching the cipher.
        if (TextUtils.isEmpty(cleartet)) {
            return cleartet;
        }
        // Any failure in key derivation, cipher setup or encoding is printed and reported to the
        // caller as null.
        try {
            byte[] result = encrypt(seed, cleartet.getBytes());
            return UrlDecoder.encode(result).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
    * 加密(核心方法)
    *   seed-密钥种子
    *   cleartext-文本信息
    * */
    private static byte[] encrypt(String seed, byte[] cleartext) throws Exception {
        // The key is rebuilt from the seed on every call; nothing is cached between calls.
        byte[] rawKey = deriveKey(seed.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, KEY_ALGORITHM);
        // 获取Cipher对象
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        // 加密模式，密钥和向量
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(IV.getBytes()));
        return cipher.doFinal(cleartext);
    }

    /*
    * 解密
    * */
    public static String decrypt(String seed, String text) {
        // Null or empty input is returned unchanged; bad input, a wrong seed or a padding failure
        // makes the method return null.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            //先base64解码
            byte[] result = decrypt(seed, Base64Decoder.decode(text));
            // Decodes the plaintext with the platform default charset, matching the getBytes used
            // when encrypting.
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 解密
     * */
    private static byte[] decrypt(String seed, byte[] text) throws Exception {
        byte[] rawKey = deriveKey(seed.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, KEY_ALGORITHM);
        // 获取Cipher对象
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        // 解密模式，密钥和向量
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(IV.getBytes()));
        return cipher.doFinal(text);
    }

    private static final String HEX_DIGITS = "0123456789ABCDEF";

    public static String toHex(final byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int len = bytes.length;
        StringBuffer buf = new StringBuffer(len * 2);
        for (int i = 0; i < len; i++) {
            appendHexByte(buf, bytes[i]);
        }
        return buf.toString();
    }

    /**
     * The mask after the shift is needed because a byte shifts as a sign-extended int; for 0xAF
     * (-81) the shift gives 0xFFFFFFFA, masking leaves 0x0A for 'A', and the low nibble 0x0F gives
     * 'F'.
     */
    private static void appendHexByte(StringBuffer buf, byte b) {
        byte highNibble, lowNibble;
        // 高4位
        highNibble = (byte) ((b >> 4) & 0x0f);
        // 低4位
        lowNibble = (byte) (b & 0x0f);
        buf.append(HEX_DIGITS.charAt((int) highNibble)).append(HEX_DIGITS.charAt((int) lowNibble));
    }

    /**
     * 获取指定种子格式的密钥
     */
    private static byte[] deriveKey(byte[] seed) throws Exception {
        SecureRandom secureRandom;
        KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM);
        // 适配安卓6.0原生Crypto secretRandom
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            secureRandom = SecureRandom.getInstance(PRNG_ALGORITHM, new CryptoProvider());
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //不安全的解决方案
            secureRandom = SecureRandom.getInstance(PRNG_ALGORITHM, "Crypto");
        } else {
            //不安全的解决方案
            secureRandom = SecureRandom.getInstance(PRNG_ALGORITHM);
        }
        //该种子用来确定java的伪随机数生成器（PRNG）开始的值
        secureRandom.setSeed(seed);
        keyGen.init(128, secureRandom);
        SecretKey key = keyGen.generateKey();
        return key.getEncoded();
    }

    /**
     * Registers SHA1PRNG under the provider name "Crypto", mapping it to the Harmony
     * implementation class named in the constructor, so deriveKey can ask for it on API 23 and
     * later.
     */
    public static class CryptoProvider extends Provider {
        /**
         * Creates a Provider and puts parameters
         */
        public CryptoProvider() {
            super("Crypto", 1.0,
                    "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }
}
