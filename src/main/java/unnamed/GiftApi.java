package unnamed;

public class GiftApi {

    private static GiftApi instance = new GiftApi();

    public static GiftApi getInstance() {
        if (instance == null) {
            instance = new GiftApi();
        }
        return instance;
    }

    private String basePath = "/gift";

    public String getGiftsListByModeUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_gifts_list_bymode.php";
    }

    public String getGiftByUserUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_gift_byuser.php";
    }

    public String sendGiftUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/send_gift.php";
    }

    public String addCustomGiftUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/add_custom_gift.php";
    }

    public String deleteCustomGiftUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/delete_custom_gift.php";
    }

}
