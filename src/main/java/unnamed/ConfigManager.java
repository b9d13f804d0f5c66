package unnamed;

import android.content.Context;

/**
 * Holds the one-key login's network switch that NetworkLogger works out at start (the stored
 * "ns" value, else on for OPPO devices on Android 6 to 9).
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private Context context;
    private boolean networkSwitch;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, Boolean networkSwitch) {
        this.context = context == null ? null : context.getApplicationContext();
        this.networkSwitch = networkSwitch != null && networkSwitch;
    }
}
