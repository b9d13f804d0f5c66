/*
 * Builds the /live video chat URLs from ApiConfig.httpScheme, a caller-given host and
 * ApiConfig.port; no request is made here.
 */
package unnamed;

public class LiveApi {

    private static LiveApi instance = new LiveApi();

    public static LiveApi getInstance() {
        if (instance == null) {
            instance = new LiveApi();
        }
        return instance;
    }

    private String basePath = "/live";

    public String videoChatPushUrl(String siteHost) {
        return ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port + basePath + "/video_chat_push.php";
    }

    public String getVideoChatListUrl(String siteHost) {
        return ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port + basePath + "/get_video_chat_list.php";
    }

    public String videoChatPriceUrl(String siteHost) {
        return ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port + basePath + "/video_chat_price.php";
    }

    public String videoChatStreamStatusUrl(String siteHost) {
        return ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port + basePath + "/video_chat_stream_status.php";
    }

}
