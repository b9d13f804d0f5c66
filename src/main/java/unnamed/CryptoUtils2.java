package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils2 {

   	 private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
   	 public static String DES_TRANSFORM = "DES/ECB/NoPadding";
   	 private static final String DES_ALGORITHM = "DES";
   	 public static String DESEDE_TRANSFORM = "DESede/ECB/NoPadding";
	 private static final String DESEDE_ALGORITHM = "DESede";
	 public static String AES_TRANSFORM = "AES/ECB/NoPadding";
	 private static final String AES_ALGORITHM = "AES";
	 
	 private CryptoUtils2() {
	  throw new UnsupportedOperationException("u can't instantiate me...");
	 }

	 /**
	  * MD2加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String md2HexString(String data) {
	  return md2Hex(data.getBytes());
	 }

	 /**
	  * MD2加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String md2Hex(byte[] data) {
	  return toHex(md2(data));
	 }

	 /**
	  * MD2加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字节数组
	  */
	 public static byte[] md2(byte[] data) {
	  return digest2(data, "MD2");
	 }

	 /**
	  * MD5加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String md5HexString(String data) {
	  return md5Hex(data.getBytes());
	 }

	 /**
	  * MD5加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String md5HexConcat(String data, String salt) {
	  return toHex(md5((data + salt).getBytes()));
	 }
	 
	 /**
	  * MD5加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String md5Hex(byte[] data) {
	  return toHex(md5(data));
	 }

	 /**
	  * MD5加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String md5HexConcatBytes(final byte[] data, byte[] salt) {
		 if (data == null || salt == null) return null;
		 byte[] dataSalt = new byte[data.length + salt.length];
			System.arraycopy(data, 0, dataSalt, 0, data.length);
			System.arraycopy(salt, 0, dataSalt, data.length, salt.length);
		 return toHex(md5(dataSalt));
	 }

	 /**
	  * MD5加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字节数组
	  */
	 public static byte[] md5(byte[] data) {
	  return digest2(data, "MD5");
	 }

	 /**
	  * MD5加密
	  *
	  * @param filePath 要加密的文件路径
	  * @return 已加密的字符串
	  */
	 public static String md5HexOfFilePath(String filePath) {
	  return md5HexOfFile(StringUtils.isSpace(filePath) ? null : new File(filePath));
	 }

	 /**
	  * MD5加密
	  *
	  * @param filePath 要加密的文件路径
	  * @return 已加密的字节数组
	  */
	 public static byte[] md5OfFilePath(String filePath) {
	  return md5OfFile(StringUtils.isSpace(filePath) ? null : new File(filePath));
	 }

	 /**
	  * MD5加密
	  *
	  * @param file 要加密的文件
	  * @return 已加密的字符串
	  */
	 public static String md5HexOfFile(File file) {
	  return toHex(md5OfFile(file));
	 }

	 /**
	  * MD5加密
	  *
	  * @param file 要加密的文件
	  * @return 已加密的字节数组
	  */
	 public static byte[] md5OfFile(final File file) {
	  if (file == null) return null;
	  
	  FileInputStream fis = null;
	  
	  
	  try {
	   fis = new FileInputStream(file);
	   MessageDigest md = MessageDigest.getInstance("MD5");
	   DigestInputStream digestInputStream = new 
	    DigestInputStream(fis, md);
	   byte[] buffer = new byte[256 * 1024];
	   while (true) {
	    if (!(digestInputStream.read(buffer) > 0)) break;
	   }
	   md = digestInputStream.getMessageDigest();
	   return md.digest();
	   
	  } catch (NoSuchAlgorithmException | IOException e) {
	   e.printStackTrace();
	   return null;
	  }finally {
			try {
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		    }
	  
	 
	 }


	 /**
	  * SHA1加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha1HexString(String data) {
	  return sha1Hex(data.getBytes());
	 }

	 /**
	  * SHA1加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha1Hex(byte[] data) {
	  return toHex(sha1(data));
	 }

	 /**
	  * SHA1加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字节数组
	  */
	 public static byte[] sha1(byte[] data) {
	  return digest2(data, "SHA1");
	 }

	 /**
	  * SHA224加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha224HexString(String data) {
	  return sha224Hex(data.getBytes());
	 }

	 /**
	  * SHA224加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha224Hex(byte[] data) {
	  return toHex(sha224(data));
	 }

	 /**
	  * SHA224加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字节数组
	  */
	 public static byte[] sha224(byte[] data) {
	  return digest2(data, "SHA224");
	 }

	 /**
	  * SHA256加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha256HexString(String data) {
	  return sha256Hex(data.getBytes());
	 }

	 /**
	  * SHA256加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha256Hex(byte[] data) {
	  return toHex(sha256(data));
	 }

	 /**
	  * SHA256加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字节数组
	  */
	 public static byte[] sha256(byte[] data) {
	  return digest2(data, "SHA256");
	 }

	 /**
	  * SHA384加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha384HexString(String data) {
	  return sha384Hex(data.getBytes());
	 }

	 /**
	  * SHA384加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha384Hex(byte[] data) {
	  return toHex(sha384(data));
	 }

	 /**
	  * SHA384加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字节数组
	  */
	 public static byte[] sha384(byte[] data) {
	  return digest2(data, "SHA384");
	 }

	 /**
	  * SHA512加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha512HexString(String data) {
	  return sha512Hex(data.getBytes());
	 }

	 /**
	  * SHA512加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字符串
	  */
	 public static String sha512Hex(byte[] data) {
	  return toHex(sha512(data));
	 }

	 /**
	  * SHA512加密
	  *
	  * @param data 要加密的数据
	  * @return 已加密的字节数组
	  */
	 public static byte[] sha512(byte[] data) {
	  return digest2(data, "SHA512");
	 }

	 /**
	  * 加密
	  *
	  * @param data      要加密的数据
	  * @param algorithm 加密算法
	  * @return 已加密的字节数组
	  */
	 private static byte[] digest2(final byte[] data, String algorithm) {
	  if (data == null || data.length <= 0) return null;
	  try {
	   MessageDigest md = MessageDigest.getInstance(algorithm);
	   md.update(data);
	   return md.digest();
	  } catch (NoSuchAlgorithmException e) {
	   e.printStackTrace();
	   return null;
	  }
	 }
	 
 
	 public static String md5HexUtf8(String password) {
	  byte[] mac = null;
	  try {
	   java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
	   mac = md.digest(password.getBytes("UTF-8"));
	   
	  } catch (NoSuchAlgorithmException e) {
	   Logger.d(e.getMessage());
	   return null;
	  } catch (UnsupportedEncodingException ee) {
	   Logger.d(ee.getMessage());
	   return null;
	  }
	  StringBuilder sb = new StringBuilder(mac.length * 2);
	  for (byte tmpByte : mac) {
	   int i = tmpByte & 0xFF;
	   if (i < 0x10) {
	    sb.append("0");
	   }
	   sb.append(Integer.toHexString(i));
	  }
	  return sb.toString();
	 }

	 /**
	  * PBKDF2 (HmacSHA1, 10000 rounds) of a password that is only ever compared, with its salt, as
	  * "salt:hash"; a salt of "" or null gives null.
	  */
	 public static String saltedPasswordHash(String password, String salt) {
	  try {
	   PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 256);
	   return salt + ":" + toHex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded());
	  } catch (Exception e) {
	   Logger.d(e.getMessage());
	   return null;
	  }
	 }
	 
	 /**
	  * HmacMD5加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacMd5HexString(String data, String key) {
	  return hmacMd5Hex(data.getBytes(), key.getBytes());
	 }

	 /**
	  * HmacMD5加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacMd5Hex(byte[] data, byte[] key) {
	  return toHex(hmacMd5(data, key));
	 }

	 /**
	  * HmacMD5加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字节数组
	  */
	 public static byte[] hmacMd5(byte[] data, byte[] key) {
	  return hmac(data, key, "HmacMD5");
	 }

	 /**
	  * HmacSHA1加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha1HexString(String data, String key) {
	  return hmacSha1Hex(data.getBytes(), key.getBytes());
	 }

	 /**
	  * HmacSHA1加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha1Hex(byte[] data, byte[] key) {
	  return toHex(hmacSha1(data, key));
	 }

	 /**
	  * HmacSHA1加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字节数组
	  */
	 public static byte[] hmacSha1(byte[] data, byte[] key) {
	  return hmac(data, key, "HmacSHA1");
	 }

	 /**
	  * HmacSHA224加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha224HexString(String data, String key) {
	  return hmacSha224Hex(data.getBytes(), key.getBytes());
	 }

	 /**
	  * HmacSHA224加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha224Hex(byte[] data, byte[] key) {
	  return toHex(hmacSha224(data, key));
	 }

	 /**
	  * HmacSHA224加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字节数组
	  */
	 public static byte[] hmacSha224(byte[] data, byte[] key) {
	  return hmac(data, key, "HmacSHA224");
	 }

	 /**
	  * HmacSHA256加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha256HexString(String data, String key) {
	  return hmacSha256Hex(data.getBytes(), key.getBytes());
	 }

	 /**
	  * HmacSHA256加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha256Hex(byte[] data, byte[] key) {
	  return toHex(hmacSha256(data, key));
	 }

	 /**
	  * HmacSHA256加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字节数组
	  */
	 public static byte[] hmacSha256(byte[] data, byte[] key) {
	  return hmac(data, key, "HmacSHA256");
	 }

	 /**
	  * HmacSHA384加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha384HexString(String data, String key) {
	  return hmacSha384Hex(data.getBytes(), key.getBytes());
	 }

	 /**
	  * HmacSHA384加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha384Hex(byte[] data, byte[] key) {
	  return toHex(hmacSha384(data, key));
	 }

	 /**
	  * HmacSHA384加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字节数组
	  */
	 public static byte[] hmacSha384(byte[] data, byte[] key) {
	  return hmac(data, key, "HmacSHA384");
	 }

	 /**
	  * HmacSHA512加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha512HexString(String data, String key) {
	  return hmacSha512Hex(data.getBytes(), key.getBytes());
	 }

	 /**
	  * HmacSHA512加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字符串
	  */
	 public static String hmacSha512Hex(byte[] data, byte[] key) {
	  return toHex(hmacSha512(data, key));
	 }

	 /**
	  * HmacSHA512加密
	  *
	  * @param data 要加密的数据
	  * @param key  密匙
	  * @return 已加密的字节数组
	  */
	 public static byte[] hmacSha512(byte[] data, byte[] key) {
	  return hmac(data, key, "HmacSHA512");
	 }

	 /**
	  * 加密
	  *
	  * @param data      要加密的数据
	  * @param key       密匙
	  * @param algorithm 加密算法
	  * @return 已加密的字节数组
	  */
	 private static byte[] hmac(byte[] data, byte[] key, String algorithm) {
	  if (data == null || data.length == 0 || key == null || key.length == 0) return null;
	  try {
	   SecretKeySpec signingKey = new SecretKeySpec(key, algorithm);
	   Mac mac = Mac.getInstance(algorithm);
	   mac.init(signingKey);
	   return mac.doFinal(data);
	  } catch (InvalidKeyException | NoSuchAlgorithmException e) {
	   e.printStackTrace();
	   return null;
	  }
	 }
	 
	 public static byte[] desEncryptBase64(final byte[] data, final byte[] key) {
	        return base64Encode(desEncrypt(data, key));
	    }

	    public static String desEncryptHex(final byte[] data, final byte[] key) {
	        return toHex(desEncrypt(data, key));
	    }

	    public static byte[] desEncrypt(final byte[] data, final byte[] key) {
	        return cipherCrypt(data, key, DES_ALGORITHM, DES_TRANSFORM, true);
	    }

	    public static byte[] desDecryptBase64(final byte[] data, final byte[] key) {
	        return desDecrypt(base64Decode(data), key);
	    }

	    public static byte[] desDecryptHex(final String data, final byte[] key) {
	        return desDecrypt(hexToBytes(data), key);
	    }

	    public static byte[] desDecrypt(final byte[] data, final byte[] key) {
	        return cipherCrypt(data, key, DES_ALGORITHM, DES_TRANSFORM, false);
	    }

	    public static byte[] tripleDesEncryptBase64(final byte[] data, final byte[] key) {
	        return  base64Encode(tripleDesEncrypt(data, key));
	    }

	    public static String tripleDesEncryptHex(final byte[] data, final byte[] key) {
	        return toHex(tripleDesEncrypt(data, key));
	    }

	    public static byte[] tripleDesEncrypt(final byte[] data, final byte[] key) {
	        return cipherCrypt(data, key, DESEDE_ALGORITHM, DESEDE_TRANSFORM, true);
	    }

	    public static byte[] tripleDesDecryptBase64(final byte[] data, final byte[] key) {
	        return tripleDesDecrypt(base64Decode(data), key);
	    }

	    public static byte[] tripleDesDecryptHex(final String data, final byte[] key) {
	        return tripleDesDecrypt(hexToBytes(data), key);
	    }

	    public static byte[] tripleDesDecrypt(final byte[] data, final byte[] key) {
	        return cipherCrypt(data, key, DESEDE_ALGORITHM, DESEDE_TRANSFORM, false);
	    }

	    public static byte[] aesEncryptBase64(final byte[] data, final byte[] key) {
	        return base64Encode(aesEncrypt(data, key));
	    }

	    public static String aesEncryptHex(final byte[] data, final byte[] key) {
	        return toHex(aesEncrypt(data, key));
	    }

	    public static byte[] aesEncrypt(final byte[] data, final byte[] key) {
	        return cipherCrypt(data, key, AES_ALGORITHM, AES_TRANSFORM, true);
	    }

	    public static byte[] aesDecryptBase64(final byte[] data, final byte[] key) {
	        return aesDecrypt(base64Decode(data), key);
	    }

	    public static byte[] aesDecryptHex(final String data, final byte[] key) {
	        return aesDecrypt(hexToBytes(data), key);
	    }

	    public static byte[] aesDecrypt(final byte[] data, final byte[] key) {
	        return cipherCrypt(data, key, AES_ALGORITHM, AES_TRANSFORM, false);
	    }

	    public static byte[] cipherCrypt(final byte[] data, final byte[] key,
	                                     final String algorithm, final String transform, boolean isEncrypt) {
	        if (data == null || data.length == 0 || key == null || key.length == 0) return null;
	        try {
	            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
	            Cipher cipher = Cipher.getInstance(transform);
	            cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, new SecureRandom());
	            return cipher.doFinal(data);
	        } catch (Throwable e) {
	            e.printStackTrace();
	            return null;
	        }
	    }
	    
	    /**
	     * bytes转换成十六进制字符串
	     *
	     * @param bytes 字节数组
	     * @return 十六进制字符串
	     */
	    private static String toHex(byte[] bytes) {
	     if (bytes == null) return null;
	     int bytesLen = bytes.length;
	     if (bytesLen <= 0) return null;
	     char[] chars = new char[bytesLen << 1];
	     for (int i = 0, j = 0; i < bytesLen; i++) {
	      chars[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
	      chars[j++] = HEX_DIGITS[bytes[i] & 0x0f];
	     }
	     return new String(chars);
	    }

	    /**
	     * hex转bytes
	     *
	     * @param hexString Hex字符串
	     * @return bytes
	     */
	    private static byte[] hexToBytes(final String hexString) {
	        if (StringUtils.isSpace(hexString)) return null;
	        int len = hexString.length();
	        String hexStr = hexString;
	        if (len % 2 != 0) {
	            hexStr = "0" + hexString;
	            len = len + 1;
	        }
	        char[] hexBytes = hexStr.toUpperCase().toCharArray();
	        byte[] ret = new byte[len >> 1];
	        for (int i = 0; i < len; i += 2) {
	            ret[i >> 1] = (byte) (hex2Dec(hexBytes[i]) << 4 | hex2Dec(hexBytes[i + 1]));
	        }
	        return ret;
	    }

	    private static int hex2Dec(final char hexChar) {
	        if (hexChar >= '0' && hexChar <= '9') {
	            return hexChar - '0';
	        } else if (hexChar >= 'A' && hexChar <= 'F') {
	            return hexChar - 'A' + 10;
	        } else {
	            throw new IllegalArgumentException();
	        }
	    }
	    
	    /**
		 * byte[]转Base64编码
		 *
		 * @param input input
		 * @return Base64编码后的bytes
		 */
		private static byte[] base64Encode(final byte[] input) {
			if (input == null) return null;
			return Base64.encode(input, Base64.NO_WRAP);
		}
		/**
		 * Base64解码
		 *
		 * @param input Base64编码后的byte[]
		 * @return bytes
		 */
		private static byte[] base64Decode(byte[] input) {
			return Base64.decode(input, Base64.NO_WRAP);
		}

	 
}
