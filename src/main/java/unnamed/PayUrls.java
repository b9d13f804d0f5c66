/*
 * Builds URLs for the recharge scripts under "/pay": pay lists, order details, VIP variants, the
 * partner notify script, package checks and order queries. Each method joins ApiConfig.httpScheme,
 * the host, a colon, ApiConfig.port, the prefix and a fixed file name. Callers reach the methods
 * through the instance from getInstance.
 */
package unnamed;

/**
 * Api地址
 */

public class PayUrls {
    /**
     * Created at class initialization, so getInstance normally returns it directly. The public
     * default constructor still allows other instances to be made.
     */
    private static PayUrls instance = new PayUrls();

    public static PayUrls getInstance() {
        if (instance == null) {
            instance = new PayUrls();
        }
        return instance;
    }

    //充值
    private String payPath = "/pay";

    /**
     * 获得充值页面
     */
    public String getPayList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + payPath + "/get_pay_list.php";
    }

    /**
     * 根据充值ID获取充值信息
     */
    public String getOrderInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + payPath + "/get_order_info.php";
    }

    /**
     * 获得VIP充值页面
     */
    public String getVipPayList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + payPath + "/get_vip_pay_list.php";
    }

    /**
     * 根据充值ID获取VIP充值信息
     */
    public String getVipOrderInfo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + payPath + "/get_vip_order_info.php";
    }

    /**
     * 第三方支付后回调
     */
    public String partnerPayNotify(String host) {
        // Like every method here, this only returns a string; building a URL sends no request.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + payPath + "/partner_pay_notify.php";
    }

    /**
     * 检查礼包充值
     */
    public String checkPackagePay(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + payPath + "/check_package_pay.php";
    }

    /**
     * 查询订单结果
     */
    public String queryOrder(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + payPath + "/query_order.php";
    }
}
