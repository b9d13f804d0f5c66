/*
 * Builds URLs for the photo scripts under "/photo", covering add, list, like or dislike, delete,
 * unlock, cover and ordering. Each method concatenates ApiConfig.httpScheme, the host, a colon,
 * ApiConfig.port, the prefix and a fixed file name. The only state is the shared instance and the
 * unchanging prefix.
 */
package unnamed;

/**
 * Api地址
 */

public class PhotoUrls {

    private static PhotoUrls instance = new PhotoUrls();

    /**
     * The null check only matters if the eagerly assigned field is null when this is called;
     * otherwise the existing object is returned.
     */
    public static PhotoUrls getInstance() {
        if (instance == null) {
            instance = new PhotoUrls();
        }
        return instance;
    }

    //相册
    private String photoPath = "/photo";

    /**
     * 添加相片
     */
    public String addPhoto(String host) {
        // A null host is joined as the text "null", and the colon is always added, so host must
        // not carry a port.
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + photoPath + "/add_photo.php";
    }

    /**
     * 获取相片
     */
    public String getPhotoList(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + photoPath + "/get_photo_list.php";
    }

    /**
     * 点赞和点踩
     */
    public String evaluationPhoto(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + photoPath + "/evaluation_photo.php";
    }

    /**
     * 删除照片
     */
    public String deletePhoto(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + photoPath + "/delete_photo.php";
    }

    /**
     * 解锁照片
     */
    public String unlockPhoto(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + photoPath + "/unlock_photo.php";
    }

    /**
     * 封面照片
     */
    public String coverPhoto(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + photoPath + "/cover_photo.php";
    }

    /**
     * 设置照片顺序
     */
    public String setPhotoOrder(String host) {
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + photoPath + "/set_photo_order.php";
    }
}
