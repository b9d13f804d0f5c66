/*
 * Builds URLs for the user-setting scripts under "/userconfig": get and set config, return and
 * exchange info. Each method joins ApiConfig.httpScheme, the host, a colon, ApiConfig.port, the
 * prefix and a fixed file name.
 */
package unnamed;

/**
 * Api地址
 */

public class UserConfigUrls {

    private static UserConfigUrls instance = new UserConfigUrls();

    public static UserConfigUrls getInstance() {
        if (instance == null) {
            instance = new UserConfigUrls();
        }
        return instance;
    }

    //用户设置
    private String userConfigPath = "/userconfig";

    /**
     * 获取用户设置
     */
    public String getUserConfig(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userConfigPath + "/get_user_config.php";
    }

    /**
     * 设置修改用户设置
     */
    public String setUserConfig(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userConfigPath + "/set_user_config.php";
    }

    public String userReturn(String host) {
        // Resolves to "/userconfig/user_return.php" and is built the same way as the other
        // methods.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userConfigPath + "/user_return.php";
    }

    /**
     * 设置用户兑换信息
     */
    public String setUserExchangeinfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + userConfigPath + "/set_user_exchangeinfo.php";
    }
}
