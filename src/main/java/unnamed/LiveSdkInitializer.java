/*
 * Lazily creates one holder and, when initSdk is called, builds a live config that routes live
 * messages to LiveMessageDispatcher and initializes the live manager with it.
 */
package unnamed;

import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;

public class LiveSdkInitializer {
    public static LiveSdkInitializer instance;

    public static LiveSdkInitializer getInstance() {

        if (instance == null) {
            instance = new LiveSdkInitializer();
        }

        return instance;
    }

    public void initSdk() {
        ILVLiveConfig config = new ILVLiveConfig();
        config.setLiveMsgListener(LiveMessageDispatcher.getInstance());
        ILVLiveManager.getInstance().init(config);
    }
}
