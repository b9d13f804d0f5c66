package unnamed;

import android.app.Application;

/**
 * The live SDK's start-up under the name the application and the chat service use; it runs
 * before CallController.initSdk2, as ILiveInitializer does in the live-room and call code.
 */
public class AnalyticsInitializer {

    public static void init(Application application) {
        ILiveInitializer.init(application);
    }
}
