/*
 * Builds URLs for the trends scripts under "/trends": add, by-user, delete, evaluate, unlock, list
 * and info. Each method joins ApiConfig.httpScheme, the host, a colon, ApiConfig.port, the prefix
 * and a fixed file name.
 */
package unnamed;

/**
 * Api地址
 */

public class TrendsUrls {
    private static TrendsUrls instance = new TrendsUrls();

    public static TrendsUrls getInstance() {
        if (instance == null) {
            instance = new TrendsUrls();
        }
        return instance;
    }

    //动态
    private String trendsPath = "/trends";

    /**
     * 添加动态
     */
    public String addTrend(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + trendsPath + "/add_trend.php";
    }

    /**
     * 根据用户ID获取动态-我的页面
     */
    public String getTrendsByUser(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + trendsPath + "/get_trends_byuser.php";
    }

    /**
     * 删除动态
     */
    public String deleteTrend(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + trendsPath + "/delete_trend.php";
    }

    /**
     * 点赞和点踩
     */
    public String evaluationTrend(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + trendsPath + "/evaluation_trend.php";
    }

    /**
     * 解锁动态
     */
    public String unlockTrend(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + trendsPath + "/unlock_trend.php";
    }

    /**
     * 动态首页
     */
    public String getTrendsList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + trendsPath + "/get_trends_list.php";
    }

    /**
     * 获取动态信息
     */
    public String getTrendsInfo(String host) {
        // ApiUrls.getTrendsInfo builds this same string, so both methods reach one script as long
        // as both classes keep "/trends" as the prefix.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + trendsPath + "/get_trends_info.php";
    }

}
