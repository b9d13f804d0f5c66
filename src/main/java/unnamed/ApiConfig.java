/*
 * Holds the shared endpoint settings: host names, the http scheme, port 8009, and URLs built from
 * them. All fields are plain public statics, so other classes read them and may reassign them. The
 * per-service URL builders read httpScheme and port on every call. mainUrl and the nested URL
 * holders are fixed when their class is initialized. parseHosts and parseIps turn a decoded JSON
 * array of strings into a list, and getCurrentHost picks a default host from a chain of literal
 * comparisons.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ApiConfig {

    /**
     * Several of these names share one value (the alpha, bravo, charlie, delta, romeo and uniform
     * groups), so returning a different name does not by itself mean a different host.
     */
    public static String alphaHostA = "alpha.example";
    public static String alphaHostB = "alpha.example";
    public static String bravoHostA = "bravo.example";
    public static String bravoHostB = "bravo.example";
    public static String bravoHostC = "bravo.example";
    public static String charlieHostA = "charlie.example";
    public static String charlieHostB = "charlie.example";
    public static String deltaHostA = "delta.example";
    public static String deltaHostB = "delta.example";
    public static String deltaHostC = "delta.example";
    public static String echoHost = "echo.example";
    public static String foxtrotHost = "foxtrot.example";
    public static String golfHost = "golf.example";
    public static String hotelHost = "hotel.example";
    public static String indiaHost = "india.example";
    public static String julietHost = "juliet.example";
    public static String kiloHost = "kilo.example";
    public static String limaHost = "lima.example";
    public static String mikeHost = "mike.example";
    public static String deltaHostD = "delta.example";
    public static String novemberHost = "november.example";
    public static String deltaHostE = "delta.example";
    public static String oscarHost = "oscar.example";
    /**
     * Carries the :// separator, because every URL builder appends the host directly after it.
     */
    public static String httpScheme = "http://";

    public static String papaHost = "papa.example";
    public static String quebecHost = "quebec.example";
    public static String romeoHostA = "romeo.example";
    public static String romeoHostB = "romeo.example";
    public static String sierraHost = "sierra.example";
    public static String tangoHost = "tango.example";
    public static String uniformHostA = "uniform.example";
    public static String uniformHostB = "uniform.example";
    public static String alphaHostC = "alpha.example";
    public static String alphaHostD = "alpha.example";

    public static int port = 8009;


    public static String mainUrl = httpScheme + oscarHost + ":" + port;

    /** The hosts the API host list falls back to when no saved list can be used. */
    public static String primaryFallbackHost = oscarHost;
    public static String secondaryFallbackHost = papaHost;

    /**
     * Passes the input through UrlDecoder, parses the result as a JSON array, converts each
     * element to a String with Gson and logs it. For example, text that decodes to
     * ["a.example","b.example"] gives a two-item list, and [] gives an empty list. Any failure
     * returns null rather than a partial list. That includes JSON that is not an array and an
     * element Gson cannot read as a String.
     */
    public static List<String> parseHosts(String host) {
        // This runs before the try, so a null argument throws NullPointerException instead of
        // returning null. getBytes and new String both use the platform default charset.
        host = new String(UrlDecoder.decode(host.getBytes()));
        List<String> hosts = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray ipJsonArr = parser.parse(host).getAsJsonArray();
            for (JsonElement ipJsonElement : ipJsonArr) {
                String curHost = gson.fromJson(ipJsonElement, String.class);
                Logger.d("RetryAndChangeIpInterceptor", "HOST= " + curHost);
                hosts.add(curHost);
            }
        } catch (JsonIOException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
        return hosts;
    }

    /**
     * Same steps and null-on-failure rule as parseHosts, but each entry is logged as an ip.
     */
    public static List<String> parseIps(String ip) {
        ip = new String(UrlDecoder.decode(ip.getBytes()));
        List<String> ips = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray ipJsonArr = parser.parse(ip).getAsJsonArray();
            for (JsonElement ipJsonElement : ipJsonArr) {
                String curIp = gson.fromJson(ipJsonElement, String.class);
                Logger.d("RetryAndChangeIpInterceptor", "ip= " + curIp);
                ips.add(curIp);
            }
        } catch (JsonIOException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
        return ips;
    }

    /**
     * 获取当前渠道的默认域名
     * 每个渠道的包名与本次构建的包名比较
     */
    public static String getCurrentHost() {
        // Each test compares two string literals, so every result is fixed. Only the channel29
        // test is true, so the method returns mikeHost, and the final deltaHostD branch would run
        // only if no test matched.
        if ("org.sample.channel01".equals("org.sample.channel29")) {
            return papaHost;
        } else if ("org.sample.channel02".equals("org.sample.channel29")) {
            return quebecHost;
        } else if ("org.sample.channel03".equals("org.sample.channel29")) {
            return uniformHostA;
        } else if ("org.sample.channel04".equals("org.sample.channel29")) {
            return julietHost;
        } else if ("org.sample.channel05".equals("org.sample.channel29")) {
            return alphaHostC;
        } else if ("org.sample.channel06".equals("org.sample.channel29")) {
            return bravoHostA;
        } else if ("org.sample.channel07".equals("org.sample.channel29")) {
            return charlieHostA;
        } else if ("org.sample.channel08".equals("org.sample.channel29")) {
            return echoHost;
        } else if ("org.sample.channel09".equals("org.sample.channel29")) {
            return foxtrotHost;
        } else if ("org.sample.channel10".equals("org.sample.channel29")) {
            return uniformHostB;
        } else if ("org.sample.channel11".equals("org.sample.channel29")) {
            return golfHost;
        } else if ("org.sample.channel12".equals("org.sample.channel29")) {
            return deltaHostA;
        } else if ("org.sample.channel13".equals("org.sample.channel29")) {
            return hotelHost;
        } else if ("org.sample.channel14".equals("org.sample.channel29")) {
            return romeoHostA;
        } else if ("org.sample.channel15".equals("org.sample.channel29")) {
            return deltaHostB;
        } else if ("org.sample.channel16".equals("org.sample.channel29")) {
            return alphaHostD;
        } else if ("org.sample.channel17".equals("org.sample.channel29")) {
            return alphaHostA;
        } else if ("org.sample.channel18".equals("org.sample.channel29")) {
            return bravoHostB;
        } else if ("org.sample.channel19".equals("org.sample.channel29")) {
            return bravoHostC;
        } else if ("org.sample.channel20".equals("org.sample.channel29")) {
            return indiaHost;
        } else if ("org.sample.channel21".equals("org.sample.channel29")) {
            return romeoHostB;
        } else if ("org.sample.channel22".equals("org.sample.channel29")) {
            return sierraHost;
        } else if ("org.sample.channel23".equals("org.sample.channel29")) {
            return alphaHostB;
        } else if ("org.sample.channel24".equals("org.sample.channel29")) {
            return charlieHostB;
        } else if ("org.sample.channel25".equals("org.sample.channel29")) {
            return deltaHostC;
        } else if ("org.sample.channel26".equals("org.sample.channel29")) {
            return kiloHost;
        } else if ("org.sample.channel27".equals("org.sample.channel29")) {
            return limaHost;
        } else if ("org.sample.channel28".equals("org.sample.channel29")) {
            return tangoHost;
        } else if ("org.sample.channel29".equals("org.sample.channel29")) {
            return mikeHost;
        } else {
            return deltaHostD;
        }
    }


    /**
     * Each nested holder builds its URLs from mainUrl the first time that holder class is used. If
     * mainUrl was reassigned before then, the new value is used; later reassignments have no
     * effect.
     */
    public static class UserUrls {

        private static String basePath = "/user";

        public static String userInfoUrl = mainUrl + basePath + "/get_user_info_byself.php";
    }


    public static class GiftUrls {

        private static String basePath = "/gift";

        /**
         * Same endpoint that GiftApi.getGiftsListByModeUrl builds, but tied to mainUrl's host
         * rather than a caller-given one.
         */
        public static String giftListUrl = mainUrl + basePath + "/get_gifts_list_bymode.php";
    }

    public static class UserConfigUrls {

        private static String basePath = "/userconfig";

        public static String userConfigUrl = mainUrl + basePath + "/get_user_config.php";
    }

    public static class SettingUrls {

        private static String basePath = "/setting";

        public static String sysParamUrl = mainUrl + basePath + "/get_sys_param.php";

        public static String myParamUrl = mainUrl + basePath + "/get_my_param.php";
    }

    public static class PhotoUrls {

        private static String basePath = "/photo";

        public static String photoListUrl = mainUrl + basePath + "/get_photo_list.php";
    }

    public static class TrendsUrls {

        private static String basePath = "/trends";

        public static String trendsUrl = mainUrl + basePath + "/get_trends_byuser.php";
    }




}
