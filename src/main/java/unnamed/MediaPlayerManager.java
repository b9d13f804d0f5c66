/*
 * Plays audio from a file stream through one static MediaPlayer shared by every caller, and routes
 * sound between the speaker and the earpiece through a shared AudioManager. getInstance lazily
 * creates the player, the AudioManager and the singleton; stop releases and clears the player, and
 * the next getInstance call creates a fresh one. play requests audio focus through
 * AudioFocusManager and tells the previous stop listener before it switches sources. Completion,
 * errors and permanent focus loss all end in stop, which gives focus back.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaPlayerManager {
    private static final String TAG = "MediaUtil";
    private static volatile MediaPlayer mediaPlayer;
    private static AudioManager audioManager;
    /**
     * Set by setStopListener and called at the start of every play, so its owner learns that the
     * current sound is being replaced.
     */
    private StopCallback stopListener;
    FileInputStream currentStream;

    private static volatile MediaPlayerManager instance = null;

    private MediaPlayerManager() {

    }

    /**
     * 单例
     */
    public static MediaPlayerManager getInstance() {
        // These checks run on every call, so a player released by stop is recreated here; play
        // depends on getInstance having been called after the last stop.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (audioManager == null) {
            audioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }

        // Double-checked creation: the volatile field lets the unlocked first check see a fully
        // built instance.
        if (instance == null) {
            synchronized (LazySingleton.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取播放对象
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 设置播放完成监听
     */
    public void setStopListener(final StopCallback stopCallback) {
        // The completion listener is attached only to the current player, so a player recreated
        // after stop needs this method called again, although play still invokes the stored
        // callback.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The callback runs while the player still exists; stop releases it right
                    // afterwards.
                    stopCallback.onStop();
                    Log.d(TAG, "onCompletion");
                    stop();
                }
            });
        }
        stopListener = stopCallback;
    }

    /**
     * 获取播放流对象
     */
    public FileInputStream getCurrentStream() {
        return currentStream;
    }

    public synchronized void play(final FileInputStream inputStream) {
        try {

            if (audioManager == null) {
                audioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            }


            this.currentStream = inputStream;
            // Tells the previous listener that its playback ends before the new source replaces
            // it; the listener stays set, so it hears this on every play.
            if (stopListener != null) {
                stopListener.onStop();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AudioFocusManager.getInstance().requestAudioFocus(audioFocusListener);
            // reset clears any previous source, which setDataSource requires; prepare then blocks
            // until the file is ready.
            mediaPlayer.reset();
            // currentStream keeps the stream reachable through getCurrentStream; this class never
            // closes it.
            mediaPlayer.setDataSource(inputStream.getFD());
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    AudioFocusManager.getInstance().onPlayStart();
                    mediaPlayer.start();
                    Log.i(TAG, "onPrepared");
                }
            });

            // The error path releases the player through stop and returns true, so the completion
            // listener is not called for this failure.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    Log.i(TAG, "onError---int i--" + what + "-----i1---" + extra);
                    stop();
                    AudioFocusManager.getInstance().abandonAudioFocus();
                    return true;
                }
            });

        } catch (IOException e) {
           // An unreadable stream or a failed prepare releases the player and gives up focus, so
           // the next play needs getInstance first.
           Log.e(TAG, "play error:" + e);
           stop();
           AudioFocusManager.getInstance().abandonAudioFocus();
        }

    }

    /**
     * AudioManager.OnAudioFocusChangeListener声音获取焦点监听
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    //重新获得焦点
                    Logger.d("setAudioFocusChangeListener", new Object[]{"AUDIOFOCUS_GAIN == 取得焦点" + focusChange});

                    break;
                // Only permanent loss stops playback; transient losses are logged and playback
                // continues.
                case AudioManager.AUDIOFOCUS_LOSS:
                    //永久失去焦点
                    Logger.d("setAudioFocusChangeListener", new Object[]{"focusChange 失去焦点== " + focusChange});
                    stop();

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时性失去焦点
                    Logger.d("setAudioFocusChangeListener", new Object[]{"AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange});

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.d("setAudioFocusChangeListener", new Object[]{"AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange});
                    break;
            }

        }
    };

    /**
     * 是否在播放中
     */
    public boolean isPlaying() {
        try {
            // Any exception from the player is reported as not playing.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                Log.i(TAG, "isPlaying");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 初始化到开始位置
     */
    public void seekToStart() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        try {
            if (mediaPlayer != null) {
                // release frees the native player, so the field is cleared; any later use of
                // mediaPlayer must come after getInstance recreates it. Focus is abandoned even
                // when there was no player.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                Log.i(TAG, "stop");
            }
            AudioFocusManager.getInstance().abandonAudioFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取播放时长
     */
    public long loadAndGetDuration(String url) {
        Uri uri = Uri.parse(url);
        // A player of its own, released at once, so a voice the shared player plays goes on.
        // create returns null on failure, which makes getDuration throw.
        MediaPlayer player = MediaPlayer.create(MiChatApplication.getInstance(), uri);
        long duration = player.getDuration();
        player.release();
        return duration;
    }

    /**
     * 播放停止回调接口
     */
    public interface StopCallback {
        public void onStop();
    }

    public void switchToSpeaker() {
        try {
            long start = System.currentTimeMillis();
            if(audioManager == null){
                audioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            }else {
                audioManager.setSpeakerphoneOn(true);
            }
            long end = System.currentTimeMillis();
            Log.i(TAG, "changeToSpeaker time =  " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void switchOffSpeaker() {
        try {
            if(audioManager == null){
                audioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            }else {
                audioManager.setSpeakerphoneOn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void switchToReceiver() {
        try {
            long start = System.currentTimeMillis();
            if(audioManager == null){
                audioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            }else {
                // Uses MODE_IN_COMMUNICATION from Honeycomb on and MODE_IN_CALL before it; with
                // the speaker off, sound goes to the earpiece.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                }
                audioManager.setSpeakerphoneOn(false);
            }
            long end = System.currentTimeMillis();
            Log.i(TAG, "changeToReceiver time =  " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isWiredHeadsetOn() {
        // Relies on audioManager having been fetched, which getInstance does.
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * 播放回调接口
     */
    public interface PlaybackCallback {
        public void onComplete();


        public void onStop();

        public void onPrepareFailed();
    }
}
