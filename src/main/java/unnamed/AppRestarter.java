package unnamed;

import android.content.Context;

/**
 * Keeps when the keep-alive service last relaunched a killed app, in the "app_restart"
 * preferences.
 */
public class AppRestarter {

    private static final String PREFS = "app_restart";
    private static final AppRestarter INSTANCE = new AppRestarter();

    public static AppRestarter getInstance() {
        return INSTANCE;
    }

    public void recordRestart(Context context, long timeMillis) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("last_restart_time", timeMillis).apply();
    }
}
