/*
 * Base for HTTP clients: it fills request builders with the user agent and, for the app's own
 * hosts, the user's credentials, rewrites the request host through a shared prefix map, and turns
 * JSON replies into ApiResponse objects. The prefix map is static and shared by every client;
 * loadHostPrefixes fills it from an encoded JSON string or, when none is given, from the saved
 * "prefix_list" preference, and applyAuthHeaders consults it on each authenticated request.
 * parseResponse catches parse errors and reports them through the errno of the ApiResponse it
 * returns.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApiClient {
    protected Gson gson = new Gson();
    // 映射表 Map<url中匹配的片段, 替换host中"api"的前缀>
    protected static Map<String, String> hostPrefixMap = new ConcurrentHashMap<>();

    public BaseApiClient() {
    }

    protected String getUserId() {
        return UserSession.getUserid();
    }

    protected String getPassword() {
        return UserSession.getPassword();
    }

    /**
     * Sets the user agent and the url unchanged: no credentials and no host rewrite.
     */
    protected RequestBuilder applyCommonHeaders(RequestBuilder builder, String url) {
        builder.addHeader("User-Agent", getUserAgent());
        builder.setUrl(url);
        return builder;
    }

    /**
     * Credentials are added only when the url is on the app's own host, and a null password or
     * user id is sent as an empty string; the login-mode header goes on every request. The host
     * check runs before rewriteHost, so it sees the url as the caller passed it.
     */
    protected <T extends RequestBuilder2<T>> T applyAuthHeaders(T builder, String url) {
        builder.addHeader("User-Agent", getUserAgent());
        if (WebViewSettings.isOwnHost(url)) {
            builder.addHeader("X-API-PASSWORD", getPassword() == null ? "" : getPassword());
            builder.addHeader("X-API-USERID", getUserId() == null ? "" : getUserId());
        }
        builder.addHeader("X-API-LOGINMODE", UserSession.getUserLoginMode());
        builder.setUrl(rewriteHost(url));
        return builder;
    }

    /** A request that carries the user's credentials when url is on the app's own host (the same as applyAuthHeaders). */
    protected RequestBuilder userRequest(RequestBuilder builder, String url) {
        return applyAuthHeaders(builder, url);
    }

    /** A request without the user's credentials (the same as applyCommonHeaders). */
    protected RequestBuilder request(RequestBuilder builder, String url) {
        return applyCommonHeaders(builder, url);
    }

    protected void onBeforeRequest() {
    }

    /**
     * A non-empty argument is parsed as is; otherwise the string saved under "prefix_list" is
     * used. Any exception is swallowed, leaving the map with whatever entries were added before
     * the failure.
     */
    public static void loadHostPrefixes(String urls) {
        try {
            if (!StringUtils.isEmpty(urls)) {
                parseHostPrefixes(urls);
            } else {
                parseHostPrefixes(new PreferenceHelper(PreferenceHelper.commonKey).getString("prefix_list", ""));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 解析host列表
     */
    private static void parseHostPrefixes(String prifixString) {
        try {
            // getBytes uses the platform default charset; the bytes pass through UrlDecoder.decode
            // and the result must be a JSON object of key/value pairs. Entries are stored as they
            // are read, so a JSONException partway through keeps the earlier ones.
            byte[] encodedBytes = prifixString.getBytes();
            byte[] decodedBytes = UrlDecoder.decode(encodedBytes);
            String hostPrefixJson = new String(decodedBytes);
            Logger.d("prifixString" + hostPrefixJson);
            JSONObject jsonObject = new JSONObject(hostPrefixJson);
            Iterator<String> it = jsonObject.keys();
            String key;
            String value;
            while (it.hasNext()) {
                key = String.valueOf(it.next());
                value = jsonObject.getString(key);
                Logger.d("key= " + key + " value= " + value);
                hostPrefixMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写url中的host
     */
    private String rewriteHost(String url) {
        try {
            String newUrl = "";
            String oldHost = "";
            // 映射集非空时，修改url
            if (hostPrefixMap != null && !hostPrefixMap.isEmpty()) {
                Iterator<Map.Entry<String, String>> iterator = hostPrefixMap.entrySet().iterator();
                Map.Entry<String, String> curHostPrefix;
                String curPrefix;
                while (iterator.hasNext()) {
                    curHostPrefix = iterator.next();
                    curPrefix = curHostPrefix.getKey();
                    if (url.contains(curPrefix)) {
                        oldHost = getHost(url);
                        Logger.d("host= " + oldHost);
                        // String.replace changes every "api" in the host, and then every
                        // occurrence of that host in the url. Example: host "api.a.b" with value
                        // "img" becomes "img.a.b"; a host without "api" stays the same, so the url
                        // comes back unchanged.
                        String newHost = oldHost.replace("api", curHostPrefix.getValue());
                        Logger.d("newHost= " + newHost);
                        newUrl = url.replace(oldHost, newHost);
                        break;
                    }
                }
            }

            // If nothing matched, or the result fails the WEB_URL check, the original url is
            // returned; a null host from getHost throws above and also ends in the original url.
            if (StringUtils.isEmpty(newUrl) || !isValidUrl(newUrl)) {
                Logger.d("url= " + url);
                return url;
            } else {
                Logger.d("newUrl= " + newUrl);
                return newUrl;
            }
        } catch (Exception e) {

        }
        return url;
    }

    /**
     * Returns "" for empty input or anything not starting with "http" (which also covers "https");
     * Uri.getHost can still give null for a url without a host.
     */
    public String getHost(String url) {
        Logger.d("url= " + url);
        String host = "";
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                host = Uri.parse(url).getHost();
                Logger.d("getHost 返回" + host);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
        return host;
    }


    /**
     * 如果字符串是空或者url格式不正确都返回false
     */
    public static boolean isValidUrl(String host) {
        // matches() needs the whole string to fit Android's WEB_URL pattern, not just a part of
        // it.
        if (Patterns.WEB_URL.matcher(host).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取用户代理串
     *
     * @return UserAgent string
     */
    public static String getUserAgent() {
        // Builds space-separated name/value pairs: Sys/android OS/<SDK level> Model/<model>
        // Ver/<app version> PKG/<package> SCR/<width>x<height> Ca/<channel>.
        // WebViewSettings.configure uses the same string, so web pages and API calls identify
        // alike.
        StringBuilder buffer = new StringBuilder();
        buffer.append("Sys/");
        buffer.append("android");
        buffer.append(" ");
        buffer.append("OS/");
        buffer.append(Build.VERSION.SDK);
        buffer.append(" ");
        buffer.append("Model/");
        buffer.append(PackageUtils.getModel());
        buffer.append(" ");
        buffer.append("Ver/");
        buffer.append(PackageUtils.getAppVersionName(MiChatApplication.getInstance()));
        buffer.append(" ");
        buffer.append("PKG/");
        buffer.append(PackageUtils.getPackageName(MiChatApplication.getInstance()));
        buffer.append(" ");
        buffer.append("SCR/");
        buffer.append(ScreenUtil.getScreenWidth(MiChatApplication.getInstance()));
        buffer.append("x");
        buffer.append(ScreenUtil.getScreenHeight(MiChatApplication.getInstance()));
        buffer.append(" ");
        buffer.append("Ca/");
        buffer.append(PackageUtils.getChannelName());
        return buffer.toString();
    }

    /**
     * Null url, null params or no params return url untouched. Otherwise each pair is appended,
     * encoded by Uri.Builder, after any query already present and in the map's iteration order:
     * "/a?x=1" with {y: "2 3"} gives "/a?x=1&y=2%203".
     */
    protected String appendParams(String url, Map<String, String> params) {
        if ((url == null) || (params == null) || params.isEmpty()) {
            return url;
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

    /**
     * Empty or null input returns a fresh ApiResponse with its own defaults: errno -100 and an
     * empty content, not the request-failure message.
     */
    public static ApiResponse parseResponse(String result) {
        int errno = ApiResponse.ERROR_REQUEST;
        String content = ApiResponse.getErrorMsg(ApiResponse.ERROR_REQUEST);
        ApiResponse response = new ApiResponse();
        if (!TextUtils.isEmpty(result)) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(result);
                // A valid JSON value that is not an object, such as an array, gives errno -100
                // with the request-failure message.
                if (jsonElement != null && jsonElement.isJsonObject()) {
                    jsonElement = jsonParser.parse(result);
                    JsonObject object = jsonElement.getAsJsonObject();
                    if (object.has("errno")) {
                        try {
                            // A non-integer errno is caught here and leaves errno at -100, so
                            // {"errno":"x"} reads as a failed request, while
                            // {"errno":0,"content":"ok"} makes isSuccess() true. With errno 0 and
                            // no content, the reply succeeds but keeps the request-failure
                            // message.
                            errno = object.get("errno").getAsInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (object.has("content")) {
                        // A content that is not a JSON primitive makes getAsString throw, which
                        // lands in the outer catch as ERROR_DATA.
                        content = object.get("content").getAsString();
                    }

                    if (object.has("data")) {
                        response.setData(object.get("data"));
                    }

                    response.setErrno(errno);
                    response.setContent(content);
                    // dataObject keeps the whole reply object, while data holds only its "data"
                    // member.
                    response.setDataObject(object);
                } else {
                    response.setErrno(ApiResponse.ERROR_REQUEST);
                    response.setContent(content);
                    response.setDataObject(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                response.setErrno(ApiResponse.ERROR_DATA);
                response.setContent(ApiResponse.getErrorMsg(ApiResponse.ERROR_DATA));
                response.setDataObject(null);
                UmengReporter.getInstance().reportHttpError(result);
            }
        }

        return response;
    }

    protected String getVersion() {
        return "";
    }
}
