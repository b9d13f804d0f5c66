package unnamed;

import com.mm.michat.app.MiChatApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The video players of the screens, one per key (a list or page type): each holds its VideoManager,
 * the list position and tag of the video it plays, whether it may play (active, enabled / auto
 * play) and muted, and passes the player's events to the screen's listener.
 */
public class VideoPlayerManager {
    private static final Map<String, VideoPlayerManager> MANAGERS = new HashMap<>();

    private final String key;
    private final VideoManager manager = new VideoManager();
    private VideoPlayerListener listener;
    private boolean active = true;
    private boolean enabled = true;
    private boolean muted;
    private int playPosition = -1;
    private String playTag = "";

    private VideoPlayerManager(String key) {
        this.key = key;
        manager.initContext(MiChatApplication.getInstance());
        manager.setListener(new VideoManager.Listener() {
            @Override
            public void onPrepared() {
                VideoPlayerListener l = listener;
                if (active && enabled) {
                    manager.start();
                }
                if (l != null) l.onPrepared();
            }

            @Override
            public void onAutoCompletion() {
                VideoPlayerListener l = listener;
                if (l != null) l.onAutoCompletion();
            }

            @Override
            public void onCompletion() {
                VideoPlayerListener l = listener;
                if (l != null) l.onCompletion();
            }

            @Override
            public void onBufferingUpdate(int percent) {
                VideoPlayerListener l = listener;
                if (l != null) l.onBufferingUpdate(percent);
            }

            @Override
            public void onSeekComplete() {
                VideoPlayerListener l = listener;
                if (l != null) l.onSeekComplete();
            }

            @Override
            public void onError(int what, int extra) {
                VideoPlayerListener l = listener;
                if (l != null) l.onError(what, extra);
            }

            @Override
            public void onInfo(int what, int extra) {
                VideoPlayerListener l = listener;
                if (l != null) l.onInfo(what, extra);
            }

            @Override
            public void onVideoSizeChanged() {
                VideoPlayerListener l = listener;
                if (l != null) l.onVideoSizeChanged();
            }
        });
    }

    // ---- registry ----

    public static synchronized VideoPlayerManager getInstance(String key) {
        VideoPlayerManager m = MANAGERS.get(key);
        if (m == null) {
            m = new VideoPlayerManager(key);
            MANAGERS.put(key, m);
        }
        return m;
    }

    public static VideoPlayerManager obtain(String key) {
        return getInstance(key);
    }

    /** A fresh manager for the key; an earlier one is released. */
    public static synchronized VideoPlayerManager create(String key) {
        release(key);
        return getInstance(key);
    }

    /** The player of the key (made when missing). */
    public static VideoManager getManager(String key) {
        return getInstance(key).manager;
    }

    /** Releases the player of the key and forgets the manager. */
    public static synchronized void release(String key) {
        VideoPlayerManager m = MANAGERS.remove(key);
        if (m != null) {
            m.manager.releaseMediaPlayer();
            m.listener = null;
        }
    }

    public static void releaseByKey(String key) {
        release(key);
    }

    public static void releaseManager(String key) {
        release(key);
    }

    public static void releaseAllVideos(String key) {
        release(key);
    }

    private static synchronized VideoPlayerManager find(String key) {
        return MANAGERS.get(key);
    }

    // ---- state ----

    public String getKey() {
        return key;
    }

    /** Whether the screen of this manager is shown; a hidden one does not play. */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            manager.pause();
        }
    }

    /** Whether videos may start by themselves. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPlayEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setAutoPlay(boolean autoPlay) {
        setEnabled(autoPlay);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        manager.setNeedMute(muted);
    }

    public boolean isMuted() {
        return muted;
    }

    public void setPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setPlayStateListener(VideoPlayerListener listener) {
        setPlayerListener(listener);
    }

    /** The list position of the video playing, or -1. */
    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int position) {
        playPosition = position;
    }

    /** The tag of the video view playing. */
    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String tag) {
        playTag = tag == null ? "" : tag;
    }

    // ---- pause / resume of the player of a key ----

    public void pause(String key) {
        VideoPlayerManager m = find(key);
        if (m != null) {
            m.manager.pause();
            VideoPlayerListener l = m.listener;
            if (l != null) l.onVideoPause();
        }
    }

    public void pauseByKey(String key) {
        pause(key);
    }

    public void pausePlay(String key) {
        pause(key);
    }

    public void onPause(String key) {
        pause(key);
    }

    public void resume(String key) {
        VideoPlayerManager m = find(key);
        if (m != null && m.active) {
            m.manager.start();
            VideoPlayerListener l = m.listener;
            if (l != null) l.onVideoResume();
        }
    }

    public void resumeByKey(String key) {
        resume(key);
    }

    public void resumePlay(String key) {
        resume(key);
    }

    public void onResume(String key) {
        resume(key);
    }

    /** Stops the video: its player is released and nothing is playing. */
    public void stop() {
        manager.releaseMediaPlayer();
        playPosition = -1;
        playTag = "";
    }

    public void stop(String key) {
        VideoPlayerManager m = find(key);
        if (m != null) {
            m.stop();
        }
    }

}
