package unnamed;

import android.app.Application;

/**
 * First step of the live SDK start-up, run before CallController.initSdk2: sets up the live room
 * manager with its room message listener (LiveSdkInitializer).
 */
public class ILiveInitializer {
    private static final String TAG = "ILiveInitializer";

    public static void init(Application application) {
        Logger.d(TAG, "init live sdk for " + application.getPackageName());
        LiveSdkInitializer.getInstance().initSdk();
    }
}
