package unnamed;

import com.mm.michat.utils.NetworkUtil;

/** The network type as a report string ("NETWORK_WIFI", ...). */
public class NetworkStateHelper {

    private static NetworkStateHelper instance;

    public static synchronized NetworkStateHelper getInstance() {
        if (instance == null) {
            instance = new NetworkStateHelper();
        }
        return instance;
    }

    public String getNetworkType() {
        return NetworkUtil.getNetworkType().name();
    }
}
