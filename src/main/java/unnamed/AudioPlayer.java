/*
 * Plays one audio file through a single MediaPlayer kept in a static field, so every AudioPlayer
 * instance and the static helpers act on the same player. There are two ways to start playback:
 * play() loads the file and starts it at once, while prepare() only loads it and startCountdown()
 * starts it later. startCountdown() also launches a background loop that posts a message to
 * ProgressHandler about once a second, so a TextView shows the remaining seconds. release(),
 * releasePlayer() and stopPlayback() tear the player down, set the field to null and shut down the
 * shared executor. State changes are reported through the PlaybackCallback given to setCallback(),
 * which is dereferenced without a null check.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPlayer {
    /**
     * Created lazily by getInstance(); the public constructor still allows other instances, and
     * they all share the static player.
     */
    private static AudioPlayer instance;

    /**
     * The one player used by every method. Null means nothing is loaded, and each teardown path
     * sets it back to null so the next play() or prepare() builds a fresh one.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Single-thread executor that runs the progress loop. shutdownExecutor() stops it on teardown,
     * and startProgressUpdates() replaces it once it is shut down.
     */
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();

    private PlaybackCallback callback;
    /**
     * Built with Handler's no-argument constructor, so progress messages are delivered on the
     * looper of the thread that constructs this AudioPlayer, and the TextView updates run there.
     */
    private ProgressHandler handler = new ProgressHandler();

    public AudioPlayer() {

    }

    /**
     * Checks instance again inside the class lock, so two threads racing on the first call create
     * only one object.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the player's position in milliseconds, or 0 when no player exists.
     */
    public static int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns the track length in milliseconds as the player reports it, or 0 when no player
     * exists.
     */
    public static int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public interface PlaybackCallback {
        void onStarted();

        void onStopped();

        void onError();
    }

    /**
     * Loads path and starts playback at once. If FileUtil reports a size of zero or less, a
     * warning toast is shown and onError is reported before the player is touched. If the player
     * is already playing, nothing is loaded and onStopped is reported instead. An IllegalArgument,
     * IllegalState or IO failure reports onError and releases the player; any other exception is
     * only printed.
     */
    public void play(String path, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (FileUtil.getFileSize(new File(path)) <= 0) {
            ToastUtil.show("录音文件异常！请重试", R.drawable.toast_warning);
            callback.onError();
            return;
        }

        // A player that is idle but already holds a source, for example after pause(), makes
        // setDataSource throw IllegalStateException, which ends in the release branch below.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.setDataSource(path);
                // prepare() is synchronous and blocks the calling thread until the file can be
                // played.
                mediaPlayer.prepare();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnErrorListener(errorListener);
                mediaPlayer.start();
                callback.onStarted();
            } catch (IllegalArgumentException e) {
                callback.onError();
                release();
                e.printStackTrace();
            } catch (IllegalStateException e) {
                callback.onError();
                release();
                e.printStackTrace();
            } catch (IOException e) {
                callback.onError();
                release();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            callback.onStopped();
        }
    }

    /**
     * 停止播放
     */
    public void release() {
        // Stops, resets and frees the player, reports onStopped, then shuts down the executor so
        // the progress loop is interrupted. A failing stop() is only printed, so reset and release
        // still run. The finally block clears the field in every case. When there is no player,
        // onStopped is still reported.
        if (mediaPlayer != null) {
            try {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                callback.onStopped();
                shutdownExecutor();
            } catch (IllegalArgumentException e) {
                callback.onError();
                e.printStackTrace();
            } finally {
                mediaPlayer = null;
            }
        } else {
            callback.onStopped();
        }
    }


    /**
     * 准备播放
     */
    public boolean prepare(String path, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener) {
        // Runs the same loading steps as play() but without start(). It returns true once the
        // source is prepared and the listeners are attached, so startCountdown() can start it
        // later. It returns false for an empty file, a player that is already playing, or any
        // failure; IllegalArgument, IllegalState and IO failures also release the player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (FileUtil.getFileSize(new File(path)) <= 0) {
            ToastUtil.show("录音文件异常！请重试", R.drawable.toast_warning);
            callback.onError();
            return false;
        }
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnErrorListener(errorListener);
                return true;
            } catch (IllegalArgumentException e) {
                callback.onError();
                release();
                e.printStackTrace();
            } catch (IllegalStateException e) {
                callback.onError();
                release();
                e.printStackTrace();
            } catch (IOException e) {
                callback.onError();
                release();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Starts a player loaded by prepare() and begins the label updates. type picks the label
     * format in ProgressHandler, and maxTime is the lower bound for the total shown in format 1.
     * Does nothing when no player exists.
     */
    public void startCountdown(final TextView view, final int type, final int maxTime) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.start();
            // Must come after start(), because the loop in startProgressUpdates exits at once if
            // isPlaying() is false.
            startProgressUpdates(view, type, maxTime);
            callback.onStarted();
        } catch (Exception e) {
            callback.onError();
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Pauses without releasing, so the source and position are kept. Reports onStopped, or
        // onError if the player rejects pause in its current state.
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.pause();
            callback.onStopped();
        } catch (Exception e) {
            callback.onError();
            e.printStackTrace();
        }
    }

    /**
     * 释放播放资源
     */
    public static void releasePlayer() {
        // Static teardown with the same steps as release() but with no callback reports, so it
        // needs neither an instance nor a callback.
        if (mediaPlayer != null) {
            try {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                shutdownExecutor();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                mediaPlayer = null;
            }

        }
    }

    /**
     * 强制停止播放并释放MediaPlayer实例
     */
    public void stopPlayback() {
        // Stops playback and reports onStopped, and in finally always calls releasePlayer(), so
        // the player ends released and null. Only IllegalArgumentException is caught here, so an
        // IllegalStateException from stop() still propagates after finally runs.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                callback.onStopped();
            } catch (IllegalArgumentException e) {
                callback.onError();
                e.printStackTrace();
            } finally {
                AudioPlayer.releasePlayer();
            }
        }
    }

    /**
     * Rewrites the TextView carried in msg.obj. A what of 100 marks a progress tick, arg1 picks
     * the format and arg2 carries maxTime. Ticks that arrive after the player has been cleared are
     * ignored.
     */
    public static class ProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView view = (TextView) msg.obj;

            if (msg.what == 100 && mediaPlayer != null) {
                // 更新剩余时长
                if (msg.arg1 == 1) {
                    // Format 1 shows the larger of the track length and maxTime, minus the elapsed
                    // seconds, with an s suffix. For example, a 12500 ms track with maxTime 15 at
                    // position 4200 ms gives max(12, 15) - 4 = 11s.
                    int curTime = msg.arg2;
                    view.setText(((mediaPlayer.getDuration() / 1000) > curTime ? (mediaPlayer.getDuration() / 1000) : curTime) - (mediaPlayer.getCurrentPosition() / 1000) + "s");
                } else if (msg.arg1 == 2) {
                    // Format 2 shows the remaining whole seconds minus one, with a ″ mark. For
                    // example, a 12500 ms track at position 4200 ms gives 12 - 4 - 1 = 7″.
                    view.setText((mediaPlayer.getDuration() / 1000) - (mediaPlayer.getCurrentPosition() / 1000) - 1 + "″");
                }
            }
        }
    }

    /**
     * Queues a loop that posts one message per second while the player exists and is playing. The
     * loop ends when playback stops, when the player is cleared, or when shutdownNow() interrupts
     * the sleep. The Thread object is only used as a Runnable and runs on the executor's worker
     * thread. A new Message is built for each tick because a sent Message belongs to the queue
     * until it is handled.
     */
    public void startProgressUpdates(final TextView view, final int type, final int maxTime) {
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    while (mediaPlayer != null
                            && mediaPlayer.isPlaying()) {
                        Message message = new Message();

                        message.obj = view;
                        message.what = 100;
                        message.arg1 = type;
                        message.arg2 = maxTime;
                        handler.sendMessage(message);
                        Thread.sleep(1000);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A shut-down executor rejects new tasks, so it is rebuilt after any teardown.
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(mThread);
    }

    /**
     * shutdownNow() interrupts the sleeping loop; the loop's catch block then ends it.
     */
    private static void shutdownExecutor() {
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }
}
