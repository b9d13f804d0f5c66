package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays one pulled stream in one video view: the slots of the two-guest and blind-date video
 * rooms and the audit replay. The player's events go to the listener of the current play, with
 * the slot index it was started for.
 */
public class LivePlayerController {

    private TXLivePlayer player;
    private TXCloudVideoView videoView;
    private String playingUrl;

    public LivePlayerController(TXLivePlayer player, TXCloudVideoView videoView) {
        this.player = player;
        this.videoView = videoView;
        if (player != null) {
            player.setPlayerView(videoView);
        }
    }

    /**
     * Plays url in this controller's view, choosing the play type from the address (rtmp, flv,
     * hls or mp4); false when the url is empty or not a playable stream, or the player refused it.
     */
    public boolean play(String url, int index, PlayerEventListener listener) {
        if (player == null || TextUtils.isEmpty(url)) {
            return false;
        }
        int type = playTypeOf(url);
        if (type < 0) {
            return false;
        }
        return startPlayer(url, type, index, listener) == 0;
    }

    /** Plays url with the given play type of the player (TXLivePlayer.PLAY_TYPE_*). */
    public void startPlay(String url, int playType, PlayerEventListener listener) {
        if (player == null || TextUtils.isEmpty(url)) {
            return;
        }
        startPlayer(url, playType, 0, listener);
    }

    private int startPlayer(String url, int playType, final int index, final PlayerEventListener listener) {
        stopPlay();
        player.setPlayerView(videoView);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                if (listener != null) {
                    listener.onPlayEvent(event, param, index);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        int result = player.startPlay(url, playType);
        if (result == 0) {
            playingUrl = url;
        }
        return result;
    }

    public void setMute(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }

    public void stopPlay() {
        if (player != null && playingUrl != null) {
            player.setPlayListener(null);
            player.stopPlay(true);
        }
        playingUrl = null;
    }

    /** Stops and lets go of the player and the view; the controller plays nothing afterwards. */
    public void destroy() {
        stopPlay();
        if (videoView != null) {
            videoView.onDestroy();
        }
        player = null;
        videoView = null;
    }

    private static int playTypeOf(String url) {
        String lower = url.toLowerCase();
        if (lower.startsWith("rtmp://")) {
            return TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        }
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            String path = lower.contains("?") ? lower.substring(0, lower.indexOf('?')) : lower;
            if (path.endsWith(".flv")) {
                return TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            }
            if (path.endsWith(".m3u8")) {
                return TXLivePlayer.PLAY_TYPE_VOD_HLS;
            }
            if (path.endsWith(".mp4")) {
                return TXLivePlayer.PLAY_TYPE_VOD_MP4;
            }
        }
        return -1;
    }
}
