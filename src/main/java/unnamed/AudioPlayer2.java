/*
 * Plays an audio file through one shared AudioTrack, with the samples supplied by a native
 * decoder. play() first stops any earlier playback, then opens the file natively, builds the track
 * if needed, asks for audio focus and starts a worker thread. The worker pulls decoded samples and
 * writes them to the track until the decoder returns nothing more. The playing flag and the
 * mThread reference are shared between callers and the worker, and the worker keeps looping only
 * while playing is true and mThread still points at it. stop() halts playback but keeps the track
 * for reuse; release() also frees the track and the native player.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.mm.chat.audio.JniUtils;
import com.mm.michat.app.MiChatApplication;
import com.umeng.analytics.MobclickAgent;

public class AudioPlayer2 {
    private String TAG = AudioPlayer2.class.getSimpleName();

    private JniUtils jniPlayer = null;
    private AudioTrack audioTrack;
    /**
     * The worker loop compares this field with its own thread, so assigning a new thread here
     * makes the older worker leave its loop.
     */
    private volatile Thread mThread;
    /**
     * Set once the native file opens and cleared by stop(); the worker exits on its next check
     * after it turns false.
     */
    private volatile boolean playing;
    /**
     * Receives start() when playback begins, and complete() only from stop(true) or release(true).
     */
    LifecycleCallback listener = null;

    private static AudioPlayer2 instance;

    /**
     * Lazily creates the instance with double-checked locking on the class object; the field is
     * read again inside the lock, so a thread that enters after the first one gets the instance
     * already made.
     */
    public static AudioPlayer2 getInstance() {

        if (instance == null) {
            synchronized (AudioPlayer2.class) {
                if (instance == null) {
                    instance = new AudioPlayer2();
                }
            }
        }
        return instance;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Synchronized, so overlapping play() calls run one after another.
     */
    public synchronized void play(String filePath, final LifecycleCallback listener) {
        try {
            // stop(false) ends the previous session without firing complete() on its listener.
            stop(false);
            // Waits for the old worker to leave its loop before a new one is made; the join is
            // skipped when play() runs on the worker itself, because joining the current thread
            // would block forever.
            if (mThread != null && mThread != Thread.currentThread()) {
                mThread.join();
            }
            this.listener = listener;
            // jniPlayer is null on first use and after release(), so a fresh native player is made
            // then.
            if (jniPlayer == null) {
                jniPlayer = new JniUtils();
            }

            // A return of -1 means the native side could not open the file. Playback then does not
            // start and play() returns.
            int ret = jniPlayer.initAudioPlayer(filePath, 0);
            if (ret == -1) {//为-1不能初始化成功
                Log.i(TAG, "Couldn't open file '" + filePath + "'");
                jniPlayer.closeAduioFile();
                return;
            } else {
                // playing must be true before the worker starts, otherwise the worker's loop
                // condition fails at once.
                playing = true;
                initAudioTrack();
            }

            if (audioTrack != null) {
                // A new track starts in the stopped state, and so does a track after stop(), so
                // this is the usual path: register the focus listener, request focus, then play.
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {  //stop的时候才去请求,
                    AudioFocusManager.getInstance().setAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            switch (focusChange) {
                                case AudioManager.AUDIOFOCUS_GAIN:
                                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                                    break;

                                // Permanent focus loss ends playback and fires complete();
                                // transient losses are only logged.
                                case AudioManager.AUDIOFOCUS_LOSS:
                                    Logger.d("setAudioFocusChangeListener", "focusChange 失去焦点== " + focusChange);
                                    stop(true);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                                    break;
                            }
                        }
                    });

                    // Playback starts whether or not focus was granted; the result changes nothing
                    // here.
                    boolean focus = AudioFocusManager.getInstance().requestAudioFocus();
                    if (focus) {
                        audioTrack.play();
                        listener.start();
                    } else {
                        audioTrack.play();
                        listener.start();
                    }
                } else if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                    // A paused track goes through the same steps as a stopped one.
                    AudioFocusManager.getInstance().setAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            switch (focusChange) {
                                case AudioManager.AUDIOFOCUS_GAIN:
                                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_GAIN == " + focusChange);
                                    break;

                                case AudioManager.AUDIOFOCUS_LOSS:
                                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS == " + focusChange);
                                    stop(true);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT == " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK == " + focusChange);
                                    break;
                            }
                        }
                    });

                    boolean focus = AudioFocusManager.getInstance().requestAudioFocus();
                    if (focus) {
                        audioTrack.play();
                        listener.start();
                    } else {
                        audioTrack.play();
                        listener.start();
                    }
                } else {
                    // Any other state, such as already playing, gives up focus and ends with
                    // complete(). playing is then false, so the worker created below leaves its
                    // loop without writing.
                    AudioFocusManager.getInstance().abandonAudioFocus();
                    stop(true);
                }

                // Decode buffer of 1024 × 1024 = 1,048,576 shorts, allocated once per play() call
                // and reused for every chunk the worker reads.
                final short[] e = new short[1024 * 1024];

                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Urgent-audio priority helps the worker keep the track fed.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

                        while (playing && mThread == Thread.currentThread()) {
                            // While the track is paused, the loop spins without sleeping until the
                            // state changes or playing turns false.
                            if (audioTrack == null || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                                continue;
                            } else {
                                try {
                                    if (jniPlayer != null) {
                                        // The return value is used as the number of shorts to
                                        // write from e.
                                        int audioBuf = jniPlayer.getAudioBuf(e, bufferSize);
                                        if (audioBuf > 0) {
                                            audioTrack.write(e, 0, audioBuf);
                                        }
                                        // A return of zero or less is treated as the end of the
                                        // file: stop(true) fires complete(), and then focus is
                                        // given back.
                                        if (audioBuf <= 0) {
                                            stop(true);
                                            AudioFocusManager.getInstance().abandonAudioFocus();
                                        } else {
                                            try {
                                                Thread.sleep(1);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure in any pass ends playback with complete(); the
                                    // loop then exits because playing is false.
                                    stop(true);
                                    Log.i(TAG, "exception  info1111 = " + e.toString());
                                }
                            }

                        }

                    }
                });
                mThread.start();
            }
        } catch (Exception e) {
            // A setup failure is reported to the analytics service, then playback is stopped with
            // complete() and focus is given back.
            MobclickAgent.reportError(MiChatApplication.getInstance(), "mAudioTrack 播放失败"+e.getMessage());
            e.printStackTrace();
            Logger.i(TAG, "exception  info2222 = " + e.toString());
            stop(true);
            AudioFocusManager.getInstance().abandonAudioFocus();
        }
    }

    private int bufferSize;
    private int sampleRate;

    /**
     * Builds the track only once: 16000 Hz, mono, 16-bit PCM, streaming mode, with the buffer at
     * the platform minimum. Later calls keep the existing track, so bufferSize keeps the value
     * from that first build.
     */
    private void initAudioTrack() {
        if (audioTrack == null) {
            sampleRate = 16000;
            Log.i(TAG, "samplerate  = " + sampleRate);
            bufferSize = AudioTrack.getMinBufferSize(
                    sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                    AudioTrack.MODE_STREAM);
        }
    }

    /**
     * Full teardown: the track is stopped and released, and the native player is closed and
     * dropped, so the next play() builds both again. complete() fires only when completed is true,
     * and the listener is cleared either way.
     */
    public void release(boolean completed) {
        try {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }

            if (jniPlayer != null) {
                jniPlayer.closeAduioFile();
                jniPlayer = null;
            }

            if (listener != null && completed) {
                listener.complete();
            }

            if (listener != null) {
                listener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing playing ends the worker loop. The track is only stopped, not released, so the next
     * play() reuses it. The listener stays set, so stop(true) after focus loss, end of file or an
     * error reaches the same complete().
     */
    public void stop(boolean completed) {
        try {
            Log.i(TAG, "stop");
            playing = false;

            if (audioTrack != null) {
                audioTrack.stop();
            }

            if (jniPlayer != null) {
                jniPlayer.closeAduioFile();
            }

            if (listener != null && completed) {
                listener.complete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If stopping throws partway, only the track stop is tried again.
            stopAudioTrack();
            Log.i(TAG, "exception  info = " + e.toString());
        }
    }

    /**
     * Stops the track and swallows any exception; the track stays allocated.
     */
    void stopAudioTrack() {
        try {
            if (audioTrack != null) {
                audioTrack.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
