/*
 * Plays short sound effects and local or remote audio through one shared MediaPlayer, and adjusts
 * call and music volume and speaker routing through the system AudioManager. play and playFile
 * each release any current player, build a new one, request transient ducking audio focus, then
 * prepare and start it synchronously. stop releases the player, clears the shared reference and
 * gives focus back. Completion and error listeners call stop, so after a sound ends the shared
 * player is null again. The volume helpers take an AudioManager from the caller, while the speaker
 * methods fetch their own and act only while the shared player is playing.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.io.IOException;

/**
 * 播放音乐
 */
public class AudioPlayer3 {
    public static String CALL_WAIT_PATH = "raw/call_wait.mp3";       //等待呼叫音效
    public static String CALLED_WAIT_PATH = "raw/called_wait.mp3";    //被叫音效
    public static String SEND_MESSAGE_PATH = "raw/send_message.mp3";    //发送消息音效
    public static String NEW_MESSAGE_PATH = "raw/new_message.mp3";     //收到消息音效
    static String TAG = "PlayMedia";
    public static int CALL_WAIT_RES = R.raw.call_wait;
    public static int CALLED_WAIT_RES = R.raw.called_wait;
    public static int SEND_MESSAGE_RES = R.raw.send_message;
    public static int NEW_MESSAGE_RES = R.raw.new_message;
    public static int SHAKE_RES = R.raw.shake;    //摇一摇音效
    public static int SHAKE_MATCH_RES = R.raw.shake_match;//摇一摇配对成功音效
    /**
     * The single player shared by play, playFile, stop and the query methods; null whenever
     * nothing is loaded, which tells the play methods to build a fresh one.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Set by play and read by stop to give audio focus back; playFile replaces focusListener but
     * keeps its AudioManager in a local, so audioManager is only assigned by play.
     */
    static AudioManager.OnAudioFocusChangeListener focusListener;
    static AudioManager audioManager;

    /**
     * 播放raw资源，呼叫等待音效循环播放
     *
     * @param resourceId
     */
    public static synchronized void play(int resourceId) {
        // Plays a raw resource once on the music stream, or loops it on the voice-call stream when
        // it is one of the two call-wait tones; any failure is printed and swallowed, so the
        // caller gets no signal.
        try {
            // Releasing the previous player first means only one sound plays at a time; stop nulls
            // the field, so the check below normally builds a new player here.
            if (mediaPlayer != null) {
                stop();
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // The listener ignores focus changes; it exists so the same object can be passed to
            // abandonAudioFocus in stop.
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
            audioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK); // 短暂性获取audio focus,其他音源降低音量
            // Raw resources are read through a descriptor with an offset and a length because they
            // sit inside the package file; the descriptor can be closed once setDataSource
            // returns.
            AssetFileDescriptor assetFileDescriptor = MiChatApplication.getInstance().getResources().openRawResourceFd(resourceId);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            // Example: passing CALL_WAIT_RES loops until stop is called, while NEW_MESSAGE_RES
            // plays once and its completion listener releases the player.
            if (resourceId == CALL_WAIT_RES || resourceId == CALLED_WAIT_RES) {
                mediaPlayer.setLooping(true);
                FileLogger.writeLog(TAG, "--" + resourceId);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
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
            }
            // prepare blocks until the resource is ready, so start can run directly below; the
            // stream type must already be set at this point.
            mediaPlayer.prepare();
            // On error the shared player is reset and released, and returning true keeps the
            // completion listener from also firing.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Log.d(TAG, "播放错误");
                    AudioPlayer3.mediaPlayer.reset();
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
     * 获取文件时长
     *
     * @param index
     * @return
     */
    public static synchronized int getFileDuration(String index) {
        // Uses its own temporary player, so the shared one is untouched; the string is a file path
        // or URL, the result is the length in milliseconds, or 0 when the source cannot be opened
        // or prepared, and the temporary player is released on every path.
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(index);
            mp.prepare();
            int duration = mp.getDuration();
            mp.release();
            if (duration == 0) return 0;
            return duration;
        } catch (IOException e) {
            e.printStackTrace();
            mp.release();
        } catch (Exception e1) {
            e1.printStackTrace();
            mp.release();
        }

        return 0;
    }


    /**
     * Returns the shared player's position in milliseconds, or 0 when there is no player or the
     * query throws.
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
     * Plays a file path or URL once on the music stream and returns its duration in milliseconds,
     * or 0 if any step throws; index is passed back unchanged to the callback so the caller can
     * tell which item finished or failed.
     */
    public static synchronized int playFile(String path, final int index, final PlayCallback2 callback) {
        try {
            if (mediaPlayer != null) {
                stop();
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
            // Kept in a local that the listeners below capture, so they can abandon focus
            // themselves; stop only abandons focus through the field that play sets.
            final AudioManager audioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK); // 短暂性获取audio focus,其他音源降低音量
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            // Synchronous prepare blocks the calling thread until a remote source has buffered
            // enough to start.
            mediaPlayer.prepare(); // might be too long to execute locally
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.d(TAG, "播放完毕");
                    FileLogger.writeLog(TAG, "--setOnCompletionListener");
                    // stop runs before the callback, so inside onComplete isPlaying already
                    // reports false and a new playFile can start at once.
                    stop();
                    audioManager.abandonAudioFocus(focusListener);
                    callback.onComplete(index);
                }
            });
            //播放错误回调
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Log.d(TAG, "播放错误");
                    // The callback is told of the error before the player is released.
                    callback.error(index);
                    AudioPlayer3.mediaPlayer.reset();
                    stop();
                    audioManager.abandonAudioFocus(focusListener);
                    return true; // true：已经处理，false：未处理
                }
            });
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            // Duration is read after start, while the player is prepared; the value is in
            // milliseconds.
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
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
     * Releases the shared player and clears the field, so every later query sees no player;
     * calling it when nothing is loaded does nothing.
     */
    public static void stop() {
        try {
            if (mediaPlayer != null) {
                try {
                    // stop throws IllegalStateException when the player was never started or
                    // prepared, so it is caught here to let reset and release still run.
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                Log.i(TAG, "stop");

                // Focus is given back only when play has stored an AudioManager; both fields stay
                // set afterwards, so later calls may abandon the same listener again.
                if (audioManager != null) {
                    if (focusListener != null) {
                        audioManager.abandonAudioFocus(focusListener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加通话音量
     *
     * @param audioManager
     */
    public static void setCallUpVolume(AudioManager audioManager) {
        // Raises the stream that matches the current audio mode by one step, with the system
        // volume panel shown. Example: in a VoIP call at volume 4 of 5 it raises to 5; at 5 of 5
        // it does nothing.
        int currtype = getCallStreamType(audioManager);
        int currvolume = audioManager.getStreamVolume(currtype);
        int maxVolume = audioManager.getStreamMaxVolume(currtype);
        Logger.e("playmedia", "setCallUpVolume----curtype----" + currtype + "----currvolume----" + currvolume + "----maxvolume----" + maxVolume);
        if (currvolume + 1 <= maxVolume)
            audioManager.adjustStreamVolume(currtype, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }


    /**
     * 调低通话音量
     *
     * @param audioManager
     */
    public static void setCallDownVolume(AudioManager audioManager) {
        try {
            // Lowers the mode-matched stream by one step with the volume panel shown; any
            // exception is dropped silently.
            int currtype = getCallStreamType(audioManager);
            int currvolume = audioManager.getStreamVolume(currtype);
            Logger.e("playmedia", "setCallDownVolume----curtype----" + currtype + "----currvolume----" + currvolume);
            if (audioManager.getStreamVolume(currtype) >= 0)
                audioManager.adjustStreamVolume(currtype, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
        }
    }

    /**
     * 获取通话音量
     *
     * @param audioManager
     * @return
     */
    public static int getCallVolume(AudioManager audioManager) {
        // Returns 1 rather than 0 when no AudioManager is given or the query throws, so these
        // cases read as a non-zero volume.
        if (audioManager == null) return 1;

        int currVolume = 1;
        try {
            currVolume = audioManager.getStreamVolume(getCallStreamType(audioManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currVolume;
    }

    /**
     * 获取当前通话的音频流对应的值
     *
     * @param audioManager
     * @return
     */
    public static int getCallStreamType(AudioManager audioManager) {
        // Maps the audio mode to a stream: ringing gives STREAM_RING, a phone or VoIP call gives
        // STREAM_VOICE_CALL, and every other mode falls back to STREAM_MUSIC. Example:
        // MODE_IN_COMMUNICATION during a voice chat selects STREAM_VOICE_CALL.
        int type = AudioManager.STREAM_MUSIC;

        int mode = audioManager.getMode();
        switch (mode) {
            case AudioManager.MODE_RINGTONE:
                //响铃的状态
                type = AudioManager.STREAM_RING;
                break;
            case AudioManager.MODE_IN_CALL:
            case AudioManager.MODE_IN_COMMUNICATION:
                //通话中的状态
                type = AudioManager.STREAM_VOICE_CALL;
                break;
        }
        return type;
    }

    /**
     * 增加音乐音量
     *
     * @param audioManager
     */
    public static void increaseMusicVolume(AudioManager audioManager) {
        int currtype = AudioManager.STREAM_MUSIC;
        // One step up on the music stream regardless of the audio mode, with the volume panel
        // shown; the system clamps at the maximum.
        audioManager.adjustStreamVolume(currtype, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 减少音乐音量
     *
     * @param audioManager
     */
    public static void decreaseMusicVolume(AudioManager audioManager) {
        int currtype = AudioManager.STREAM_MUSIC;
        // One step down on the music stream regardless of the audio mode; the system clamps at
        // zero.
        audioManager.adjustStreamVolume(currtype, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }


    /*************************************
     *           语音通话免提
     **************************************/
    private static AudioManager voiceAudioManager;

    /**
     * 开启扬声器
     */
    public static void enableSpeaker() {
        // The speaker methods act only while the shared player is playing, and fetch the
        // AudioManager once, then keep it for later calls. MODE_NORMAL is set before turning the
        // speaker on, which leaves call mode.
        if (!isPlaying()) return;
        if (voiceAudioManager == null) {
            voiceAudioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        if (voiceAudioManager != null) {
            voiceAudioManager.setMode(AudioManager.MODE_NORMAL); //切换到普通声音模式
            voiceAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * 关闭扬声器
     */
    public static void disableSpeaker() {
        if (!isPlaying()) return;
        if (voiceAudioManager == null) {
            voiceAudioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        if (voiceAudioManager != null) {
            // Only turns the speaker off; the audio mode is left as it was, unlike in
            // switchToEarpiece.
            voiceAudioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * 切换到听筒模式
     */
    public static void switchToEarpiece() {
        if (!isPlaying()) return;
        if (voiceAudioManager == null) {
            voiceAudioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        if (voiceAudioManager != null) {
            voiceAudioManager.setSpeakerphoneOn(false);
            // Communication mode routes output to the earpiece on API 11 and later; older releases
            // use MODE_IN_CALL instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                voiceAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                voiceAudioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        }
    }
}
