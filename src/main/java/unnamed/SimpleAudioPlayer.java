/*
 * Plays a raw sound resource once on the music stream through one shared MediaPlayer, without
 * requesting audio focus. play reuses the existing player by resetting it rather than releasing
 * it, so a new sound cuts off the one before. The completion and error listeners call stop, which
 * releases the player and clears the field so the next play builds a new one. isPlaying and
 * getCurrentPosition read that same shared field.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;

/**
 * 简单的的播放,不用焦点
 */

public class SimpleAudioPlayer {
    static String TAG = "PlayMedia";
    private static MediaPlayer mediaPlayer;

    /**
     * 播放一次raw资源
     *
     * @param resourceId
     */
    public static synchronized void play(int resourceId) {
        try {
            // Reset returns a reused player to the idle state, which setDataSource requires.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            AssetFileDescriptor assetFileDescriptor = MiChatApplication.getInstance().getResources().openRawResourceFd(resourceId);
            // The finally block closes the descriptor even when setDataSource throws, so no file
            // handle is left open.
            try {
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } finally {
                assetFileDescriptor.close();
            }
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.d(TAG, "播放完毕");
                    FileLogger.writeLog(TAG, "--setOnCompletionListener");
                    stop();
                }
            });
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare must follow the stream type setting, and it blocks until the resource is
            // ready.
            mediaPlayer.prepare();
            // Returning true marks the error handled, so the completion listener does not also
            // run.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Log.d(TAG, "播放错误");
                    SimpleAudioPlayer.mediaPlayer.reset();
                    stop();
                    FileLogger.writeLog(TAG, "setOnErrorListener");
                    return true; // true：已经处理，false：未处理
                }
            });
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position in milliseconds, or 0 when no player exists or the query throws.
     */
    public static synchronized int getCurrentPosition() {
        int cp = 0;
        try {
            if (mediaPlayer != null) {
                cp = mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cp;
    }

    /**
     * Returns true only when a player exists and is playing.
     */
    public static boolean isPlaying() {
        if (mediaPlayer == null) {
            Log.i(TAG, "isPlaying = false");
            return false;
        }
        if (mediaPlayer.isPlaying()) {
            Log.i(TAG, "isPlaying = true");
            return true;
        }
        return false;
    }

    /**
     * Unlike AudioPlayer3.stop, this skips MediaPlayer.stop and goes straight to reset, which is
     * allowed from any state; the field is nulled so isPlaying then reports false.
     */
    public static void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                Log.i(TAG, "stop");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
