/*
 * Builds URLs for the system, hall, message-page, my-page, upgrade, login, custom-message and
 * velcro setting scripts, all under "/setting". Each method joins ApiConfig.httpScheme, the host,
 * a colon, ApiConfig.port, the prefix and a fixed file name. Callers get the shared object from
 * getInstance.
 */
package unnamed;

/**
 * Api地址
 */

public class SettingUrls {

    private static SettingUrls instance = new SettingUrls();

    public static SettingUrls getInstance() {
        if (instance == null) {
            instance = new SettingUrls();
        }
        return instance;
    }

    //设置
    private String settingPath = "/setting";

    /**
     * 系统参数
     */
    public String getSysParam(String host) {
        // Worked example: with scheme S, host H and port P, this returns S + H + ":" + P +
        // "/setting/get_sys_param.php".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + settingPath + "/get_sys_param.php";
    }

    /**
     * 大厅设置
     */
    public String getHallParam(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + settingPath + "/get_hall_param.php";
    }

    /**
     * 消息页设置
     */
    public String getMessageParam(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + settingPath + "/get_message_param.php";
    }

    /**
     * 我的页面设置
     */
    public String getMyParam(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + settingPath + "/get_my_param.php";
    }

    /**
     * 升级信息
     */
    public String getUpgradeInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + settingPath + "/get_upgrade_info.php";
    }

    /**
     * 客户端登录后
     */
    public String setClientLogin(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + settingPath + "/set_client_login.php";
    }

    /**
     * 自定义消息
     */
    public String customMessage(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + settingPath + "/custom_message.php";
    }

    public String getVelcro(String host) {
        // Follows the same pattern as the other getters, resolving to "/setting/get_velcro.php".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + settingPath + "/get_velcro.php";
    }
}
