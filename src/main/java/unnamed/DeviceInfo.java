package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Device facts (name, type, maker, SIM operator, permission check) and the RSA helpers that wrap
 * the app's AES secret with the public key shipped in the assets.
 */
public class DeviceInfo {

    private static final String UNKNOWN_OPERATOR = "Unknown_Operator";

    /**
     * RSA-encrypts data with the given public key (PKCS#1 padding).
     */
    public static byte[] encrypt(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /**
     * Reads a PEM (or bare base64) X.509 public key from the stream; lines starting with '-' are the
     * BEGIN/END markers and are skipped.
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        StringBuilder base64 = new StringBuilder();
        for (String line : new String(out.toByteArray(), "UTF-8").split("\r?\n")) {
            if (!line.startsWith("-")) {
                base64.append(line.trim());
            }
        }
        byte[] der = android.util.Base64.decode(base64.toString(), android.util.Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    /**
     * The SIM's operator as CMCC, CUCC or CTCC (China Mobile, Unicom, Telecom), else
     * "Unknown_Operator".
     */
    public static String getOperatorType(Context context) {
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                code = tm.getSimOperator();
            }
        } catch (Exception e) {
            return UNKNOWN_OPERATOR;
        }
        if (TextUtils.isEmpty(code)) {
            return UNKNOWN_OPERATOR;
        }
        switch (code) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
            case "46013":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
            case "46010":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
            case "46012":
                return "CTCC";
            default:
                return UNKNOWN_OPERATOR;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    /** The device's model name. */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /** The device's product type (brand and device). */
    public static String getDeviceType() {
        return Build.BRAND + "_" + Build.DEVICE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
