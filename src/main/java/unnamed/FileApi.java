/*
 * Builds upload and photo endpoint URLs from ApiConfig.httpScheme, a caller-given host and
 * ApiConfig.port, mostly under the /file path.
 */
package unnamed;

public class FileApi {

    private static FileApi instance = new FileApi();

    public static FileApi getInstance() {
        if (instance == null) {
            instance = new FileApi();
        }
        return instance;
    }

    /**
     * Shared prefix of every method here except getAuthResultUrl.
     */
    private String basePath = "/file";

    public String getUploadUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/upload.php";
    }

    public String getAskPhotoUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/ask_photo.php";
    }

    public String getUploadMsgUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/upload_msg.php";
    }

    public String getAuthResultUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ "/authen/auth_result.php";
    }

    public String getUploadTalentUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/upload_talent.php";
    }

    public String getUploadShortVideoUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/upload_short_video.php";
    }

    public String getUploadUserActionUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/upload_user_action.php";
    }


}
