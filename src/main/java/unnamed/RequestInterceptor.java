/*
 * OkHttp interceptor that tries other hosts when the chain throws instead of returning a response.
 * It first tries each entry of the api host list and saves the first host that answers to
 * preferences and to the global HOST. If none answer, it tries the backup host list the same way
 * without saving. If every attempt fails, the original request is sent once more and any
 * IOException from it propagates.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.NetworkUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    /**
     * The constructor replaces both limits with the sizes of the api and backup host lists, so
     * each list gets one attempt per entry, and an empty list gets none.
     */
    int maxServerSwitches = 2;
    int maxIpSwitches = 2;
    /**
     * Copied from the global HOST when the interceptor is created, then tracks the last host this
     * instance switched to.
     */
    String currentHost = MiChatApplication.HOST;

    public RequestInterceptor() {
        maxServerSwitches = MiChatApplication.apiHostList.size();
        maxIpSwitches = MiChatApplication.backupHostList.size();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.d("SERVICETEST", "开始访问intercept");
        Request request = chain.request();
        // A null response means the first proceed threw. Any non-null response, whatever its
        // status code, skips both loops and is returned as is.
        Response response = proceedSafely(chain, request);
        String url = request.url().toString();
        Logger.d("SERVICETEST", "开始访问地址" + url);
        try {
            int position = 0;
            while (response == null && position < maxServerSwitches) {
                Logger.d("SERVICETEST", "response 访问为空 第" + position + "次  共" + maxServerSwitches + "次");
                String switchedHost;
                // The switch and the read of currentHost happen under one lock, so concurrent
                // requests through this interceptor don't interleave updates to it.
                synchronized (this) {
                    url = switchServer(url);
                    switchedHost = currentHost;
                }
                Logger.d("SERVICETEST", "切换后访问地址" + url);
                Request newSwitch = request.newBuilder().url(url).build();
                response = proceedSafely(chain, newSwitch);
                position++;
                if (response != null) {
                    // The host is saved and made global only after it has actually answered.
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.currentHostKey, switchedHost);
                    MiChatApplication.HOST = switchedHost;
                    Logger.d("SERVICETEST", "---------------------response code=" + response.code());
                    return response;
                } else {
                    Logger.d("SERVICETEST", "---------------------切换后访问为空" + url);
                }
            }

            // The backup host replaces whatever host the URL has now, which is the last api host
            // tried when the first loop ran.
            int ipPosition = 0;
            while (response == null && ipPosition < maxIpSwitches) {
                Logger.d("SERVICETEST", "response 访问为空  切换IP访问 第" + ipPosition + "次  共" + maxIpSwitches + "次");
                synchronized (this) {
                    url = switchIp(url);
                }
                Logger.d("SERVICETEST", "切换 IP 后访问地址" + url);
                Request newIPSwitch = request.newBuilder().url(url).build();
                response = proceedSafely(chain, newIPSwitch);
                ipPosition++;
                if (response != null) {
                    Logger.d("SERVICETEST", "---------------------IP response code=" + response.code());
                    return response;
                } else {
                    Logger.d("SERVICETEST", "---------------------切换 IP 后访问为空" + url);
                }
            }

        } catch (Exception e) {
            Logger.d("SERVICETEST", "intercept---error=" + e.getMessage());
            // If the switching logic throws, a response already obtained is returned; otherwise
            // the original request is sent directly.
            if (response == null)
                return chain.proceed(request);
            else
                return response;
        }

        if (response == null) {
            Logger.d("SERVICETEST", "intercept---response=null");
            return chain.proceed(request);
        }
        Logger.d("SERVICETEST", "intercept---response" + response.code());
        return response;
    }

    /**
     * Turns any exception from the chain into null, which the loops treat as no answer; the
     * exception itself is dropped.
     */
    private Response proceedSafely(Chain chain, Request request) {
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception ignored) {
        }
        return response;
    }

    /**
     * Returns the first host whose getIpByHost result is not "-1", and a null or empty result
     * counts as valid. Returns "" if every host gives "-1".
     */
    public String selectValidHost(List<String> hostList) {
        for (int i = 0; i < hostList.size(); i++) {
            String host = hostList.get(i);
            String ip = NetworkUtil.getIpByHost(host);
            ip = StringUtils.isEmpty(ip) ? "" : ip;
            Logger.d("OkHttpUtils", "HOST检测 " + host);
            if (ip.equals("-1")) {
                hostList.get(i);
            } else {
                Logger.d("OkHttpUtils", "HOST检测 有效 " + host + "---IP地址是" + NetworkUtil.getIpByHost(host));
                return host;
            }
        }
        Logger.d("OkHttpUtils", "HOST检测都无效");
        return "";
    }

    /**
     * Replaces the URL's host with the backup entry after the one the URL contains, wrapping to
     * the first. For example, with backups [X,Y] and a URL on an api host, the index is 0, so the
     * URL moves to Y. An empty list or an unparsable host leaves url unchanged.
     */
    private String switchIp(String url) {
        Logger.d("SERVICETEST", "switchIp 切换前访问地址" + url);
        String newHost = "";
        int length = MiChatApplication.backupHostList.size();
        if (length > 0) {
            String host = getHost(url);
            Logger.d("SERVICETEST", "switchIp  访问地址 域名或者IP为" + host);
            if (!StringUtils.isEmpty(host)) {
                int position = getCurrentIpIndex(url);
                if (position + 1 <= length - 1) {
                    newHost = MiChatApplication.backupHostList.get(position + 1);
                } else {
                    newHost = MiChatApplication.backupHostList.get(0);
                }
                // String.replace swaps every occurrence of the host text, including any in the
                // path or query.
                url = url.replace(host, newHost);
                currentHost = newHost;
                Logger.d("SERVICETEST", "switchIp 切换IP后 host=" + currentHost);
            } else {
                Logger.d("SERVICETEST", "switchIp 获取host为空");
            }
        } else {
            Logger.d("SERVICETEST", "switchIp 备用IP集合为空");
        }
        return url;
    }

    private String switchServer(String url) {
        Logger.d("SERVICETEST", "switchServer 切换前访问地址" + url);
        int length = MiChatApplication.apiHostList.size();
        if (length > 0) {
            // If the URL contains currentHost, that text is swapped. Otherwise the host parsed
            // from the URL is swapped. Either way the api host after the matched index is chosen,
            // wrapping to index 0.
            if (url.contains(currentHost)) {
                Logger.d("SERVICETEST", "switchServer 地址包含 host=" + currentHost);
                int position = getCurrentServerIndex(url);
                String newHost;
                if (position + 1 <= length - 1) {
                    newHost = MiChatApplication.apiHostList.get(position + 1);
                } else {
                    newHost = MiChatApplication.apiHostList.get(0);
                }
                url = url.replace(currentHost, newHost);
                currentHost = newHost;
                Logger.d("SERVICETEST", "switchServer 切换后域名 host=" + currentHost);
            } else {
                String host = getHost(url);
                Logger.d("SERVICETEST", "switchServer 访问地址不包含域名  域名为" + host);
                if (!StringUtils.isEmpty(host)) {
                    int position = getCurrentServerIndex(url);
                    String newHost;
                    if (position + 1 <= length - 1) {
                        newHost = MiChatApplication.apiHostList.get(position + 1);
                    } else {
                        newHost = MiChatApplication.apiHostList.get(0);
                    }
                    url = url.replace(host, newHost);
                    currentHost = newHost;
                    Logger.d("SERVICETEST", "switchServer 切换后域名 host=" + currentHost);
                } else {
                    Logger.d("SERVICETEST", "switchServer 获取host为空");
                }
            }

        } else {
            Logger.d("SERVICETEST", "switchServer 备用地址集合为空");
        }
        return url;
    }

    private int getCurrentIpIndex(String url) {
        for (int i = 0; i < MiChatApplication.backupHostList.size(); i++) {
            if (url.contains(MiChatApplication.backupHostList.get(i))) {
                Logger.d("SERVICETEST", "getCurrentPosition 当前position" + i);
                return i;
            }
        }
        Logger.d("SERVICETEST", "getCurrentPosition 返回" + 0);
        return 0;
    }

    private int getCurrentServerIndex(String url) {
        for (int i = 0; i < MiChatApplication.apiHostList.size(); i++) {
            if (url.contains(MiChatApplication.apiHostList.get(i))) {
                Logger.d("SERVICETEST", "getCurrentPosition 当前position" + i);
                return i;
            }
        }
        Logger.d("SERVICETEST", "getCurrentPosition 返回" + 0);
        return 0;
    }

    /**
     * Returns "" for an empty URL or one not starting with "http", which also admits https. For a
     * malformed URL, Uri.getHost may return null, and callers check this with StringUtils.isEmpty.
     */
    public String getHost(String url) {
        String host = "";
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                host = Uri.parse(url).getHost();
                Logger.d("SERVICETEST", "getHost 返回" + host);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
        return host;
    }
}
