/*
 * Builds URLs for the start, stop and fetch scripts under "/match". Each method joins
 * ApiConfig.httpScheme, the host, a colon, ApiConfig.port, the prefix and a fixed file name,
 * through one shared instance.
 */
package unnamed;

/**
 * Api地址
 */

public class MatchUrls {

    private static MatchUrls instance = new MatchUrls();

    public static MatchUrls getInstance() {
        if (instance == null) {
            instance = new MatchUrls();
        }
        return instance;
    }

    //随机搜索
    private String matchPath = "/match";

    /**
     * 获得随机搜索用户
     */
    public String getMatchUser(String host) {
        // No separator is added between scheme and host, so any separator must already be in
        // ApiConfig.httpScheme.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + matchPath + "/get_match_user.php";
    }

    /**
     * 开始匹配
     */
    public String startMatch(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + matchPath + "/start_match.php";
    }

    /**
     * 终止取消
     */
    public String stopMatch(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + matchPath + "/stop_match.php";
    }
}
