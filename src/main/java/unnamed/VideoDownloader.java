package unnamed;

import com.mm.michat.utils.FileUtil;

import org.json.JSONObject;

/**
 * Downloads the cover ("video_conver_url") and the video ("video_url") of a received short-video
 * message to the video cache and hands the local path to the callback (on the download thread).
 */
public class VideoDownloader {
    private static VideoDownloader instance;

    public static synchronized VideoDownloader getInstance() {
        if (instance == null) {
            instance = new VideoDownloader();
        }
        return instance;
    }

    /** The cover picture. */
    public void downloadVideo(ImMessage message, DataCallback callback) {
        download(message, "video_conver_url", "downloadVideo", callback);
    }

    /** The video itself. */
    public void downloadVideoAlt(ImMessage message, DataCallback callback) {
        download(message, "video_url", "downloadVideoAlt", callback);
    }

    private void download(final ImMessage message, String key, final String method, final DataCallback callback) {
        final String url;
        try {
            url = new JSONObject(message.getDesrc()).optString(key);
        } catch (Exception e) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        FileDownloader2 downloader = new FileDownloader2(url, new FileDownloader2.DownloadListener() {
            @Override
            public void downloading(int progress) {
            }

            @Override
            public void downloadComplete(String path) {
                if (callback != null) {
                    callback.onResult(message, method, path);
                }
            }

            @Override
            public void downloadFailed(int error) {
                Logger.e("VideoDownloader", method + " failed " + error + " " + url);
            }
        }, false);
        downloader.setSavePath(FileUtil.VIDEO_CACHE_DIR + VoiceDownloader.fileName(url));
        downloader.startDownload();
    }
}
