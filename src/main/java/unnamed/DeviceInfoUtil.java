package unnamed;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/** Facts about the device that the backend and the ROM-specific code need. */
public class DeviceInfoUtil {

    private static String uniqueId;

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * A stable id of this installation on this device: kept in the app's udid file, made once from
     * the Android id (or a random UUID when there is none).
     */
    public static synchronized String getDeviceUniqueId() {
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }
        String id = FileUtil.readUdid();
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(MiChatApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            FileUtil.writeUdid(id);
        }
        uniqueId = id;
        return id;
    }

    /** The Wi-Fi MAC address, or Android's placeholder when the system hides it. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    /** The device description sent at registration, as JSON. */
    public static String getDeviceInfo() {
        try {
            JSONObject info = new JSONObject();
            info.put("brand", Build.BRAND);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("device", Build.DEVICE);
            info.put("os", "android");
            info.put("osversion", Build.VERSION.RELEASE);
            info.put("sdk", Build.VERSION.SDK_INT);
            info.put("rom", getRomType());
            info.put("udid", getDeviceUniqueId());
            return info.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A system property (android.os.SystemProperties), "" when it is not set. */
    public static String getSystemPropertyValue(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The maker's system: "sys_miui", "sys_emui", "sys_flyme" or "sys_other". */
    public static String getRomType() {
        if (!TextUtils.isEmpty(getSystemPropertyValue("ro.miui.ui.version.name"))) {
            return "sys_miui";
        }
        if (!TextUtils.isEmpty(getSystemPropertyValue("ro.build.version.emui"))) {
            return "sys_emui";
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return "sys_flyme";
        }
        return "sys_other";
    }
}
