/*
 * Derives an on/off switch from a stored preference string and the device, then passes it to
 * ConfigManager's init as this action's initialize step. One shared instance is created lazily
 * with double-checked locking.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class NetworkLogger extends ContextAction {

    private volatile static NetworkLogger instance;

    public static ContextAction getInstance() {
        if (instance == null) {
            synchronized (NetworkLogger.class) {
                if (instance == null) {
                    instance = new NetworkLogger();
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize(Context context) {
        boolean switchFlag = false;
        try {
            String swichString = SpHelper.getString(context, "ns", "");
            // Only the first character of the release string is parsed, so "10" reads as 1 and
            // falls outside 6 to 9. A release string that is empty or starts with a non-digit
            // throws, leaving the switch off.
            int androidVersion = Integer.parseInt(Build.VERSION.RELEASE.substring(0, 1));
            if (swichString != null) {
                ShanYanLog.d("NetworkShanYanLogger", "switch_" + swichString);

                if ("".equals(swichString)) {
                    // No stored switch: enabled only on OPPO devices running Android 6 to 9
                    if ("OPPO".equals(DeviceInfo.getManufacturer()) && androidVersion <= 9 && androidVersion >= 6) {
                        switchFlag = true;
                    }
                } else if ("1".equals(swichString)) {
                    switchFlag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Still runs after a failure above, with the switch then off.
        ConfigManager.getInstance().init(context, Boolean.valueOf(switchFlag));
    }
}
