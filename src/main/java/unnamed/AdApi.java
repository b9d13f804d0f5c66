/*
 * Builds the ad-list URL for a caller-given host from ApiConfig's scheme and port and the fixed
 * /ad path.
 */
package unnamed;

public class AdApi {

    private static AdApi instance = new AdApi();

    public static AdApi getInstance() {
        if (instance == null) {
            instance = new AdApi();
        }
        return instance;
    }

    private String basePath = "/ad";

    public String getAdListUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_ad_list.php";
    }
}
