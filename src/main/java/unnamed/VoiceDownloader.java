package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.mm.michat.utils.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Downloads the file of a received voice message (its "voice_url") to the voice folder and keeps
 * the local path on the message (and, without a callback, tells an open chat through VoiceMessageInfo).
 */
public class VoiceDownloader {
    private static VoiceDownloader instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized VoiceDownloader getInstance() {
        if (instance == null) {
            instance = new VoiceDownloader();
        }
        return instance;
    }

    public void downloadVoice(ImMessage message) {
        downloadVoiceWithCallback(message, null);
    }

    /** Reports the downloaded path, or the download error, to {@code callback} on the main thread. */
    public void downloadVoiceWithCallback(final ImMessage message, final ItemCallback callback) {
        String url = voiceUrl(message);
        if (StringUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onItemResult(FileDownloader2.ERROR_URL, message);
            }
            return;
        }
        FileDownloader2 downloader = new FileDownloader2(url, new FileDownloader2.DownloadListener() {
            @Override
            public void downloading(int progress) {
            }

            @Override
            public void downloadComplete(final String path) {
                message.setThumbPath(path);
                if (callback == null) {
                    MessageSyncHelper.updateContent(message, path);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new VoiceMessageInfo(message.getUser_id(), message.getMsg_id(), message.getMsg_seq(), path));
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onItemDone(message, path);
                    }
                });
            }

            @Override
            public void downloadFailed(final int error) {
                if (callback == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onItemResult(error, message);
                    }
                });
            }
        }, false);
        downloader.setSavePath(FileUtil.VOICE_DIR + fileName(url));
        downloader.startDownload();
    }

    private static String voiceUrl(ImMessage message) {
        String path = message.getImagePath();
        if (path != null && path.startsWith("http")) {
            return path;
        }
        try {
            return new JSONObject(message.getDesrc()).optString("voice_url");
        } catch (Exception e) {
            return null;
        }
    }

    static String fileName(String url) {
        int q = url.indexOf('?');
        String clean = q >= 0 ? url.substring(0, q) : url;
        return clean.substring(clean.lastIndexOf('/') + 1);
    }
}
