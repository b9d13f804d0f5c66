/*
 * Builds URLs for the short-video scripts under "/short_video": list, by-user, update and user
 * videos. Each method joins ApiConfig.httpScheme, the host, a colon, ApiConfig.port, the prefix
 * and a fixed file name, through the shared instance.
 */
package unnamed;

/**
 * Api地址
 */

public class ShortVideoUrls {
    private static ShortVideoUrls instance = new ShortVideoUrls();

    public static ShortVideoUrls getInstance() {
        if (instance == null) {
            instance = new ShortVideoUrls();
        }
        return instance;
    }

    //视频
    private String shortVideoPath = "/short_video";

    /**
     * 获得视频列表
     */
    public String getShortVideoList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + shortVideoPath + "/get_short_video_list.php";
    }

    /**
     * 根据用户获得视频列表
     */
    public String getShortVideoByUser(String host) {
        // The script name is get_short_video_byuser.php, with no underscore between "by" and
        // "user".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + shortVideoPath + "/get_short_video_byuser.php";
    }

    /**
     * 是否显示
     */
    public String updateShortVideo(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + shortVideoPath + "/update_short_video.php";
    }

    /**
     * 用户短视频
     */
    public String shortVideoUser(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + shortVideoPath + "/short_video_user.php";
    }
}
