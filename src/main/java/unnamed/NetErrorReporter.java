/*
 * Singleton that saves a network failure through NetErrorStore, tagged with the current network
 * type and DNS info, and later returns it as a map of short keys. Both public methods are
 * synchronized on the one instance, so a save and a read do not interleave here. Without an
 * application context there is no store, and both calls do nothing useful.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * keeps the last net error and hands it out as report parameters
 */
public class NetErrorReporter {
    private NetErrorStore store;
    private NetErrorReporter() {
        if (AppContext.appContext == null) return;
        store = new NetErrorStore();
    }

    /**
     * Retries creating the store on each call, so a context set after the singleton was built
     * still takes effect.
     */
    private NetErrorStore getStore() {
        if (store == null && AppContext.appContext != null) store = new NetErrorStore();
        return store;
    }

    static class InstanceHolder {
        private static final NetErrorReporter instance = new NetErrorReporter();
    }
    public static NetErrorReporter getInstance() {
        return InstanceHolder.instance;
    }

    public synchronized void recordError(String ex, String url) {
        // Two known endpoints are reduced to the codes 1 and 2; any other URL is kept whole.
        if (url.contains("/v3/profile/android"))
            url = "1";
        else if (url.contains("/v3/cloudconf"))
            url = "2";

        if (getStore() == null) return;
        store.saveError(ex, url, NetworkStateHelper.getInstance().getNetworkType(), DnsHelper.getInstance().getDnsInfo());
    }
    public synchronized Map<String, String> popLastError() {
        Map<String, String> params = new HashMap<>();
        // An empty map means that either no store exists or no error is waiting.
        if (getStore() == null) return params;
        NetError netError = store.getLastError();
        if (netError == null) return params;

        params.put("ex", netError.getException());
        params.put("net", netError.getNetwork());
        params.put("t", netError.getTime());
        params.put("url", netError.getUrl());
        params.put("dns", netError.getDns());

        return params;
    }
}
