/*
 * Plays short message sounds from a SoundPool. When a wired headset is plugged in it switches to
 * MODE_IN_CALL and STREAM_VOICE_CALL, otherwise to ringtone mode and STREAM_RING. init must run
 * before playSound, because playSound reads the context, pool and sound map that init sets up. The
 * instance comes from the lazy singleton getInstance.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.mm.michat.R;

import java.util.HashMap;

public class SoundEffectPlayer implements ModeListener {

    Context mContext;

    private static SoundEffectPlayer instance;

    public static SoundEffectPlayer getInstance() {
        if (instance == null) {
            instance = new SoundEffectPlayer();

        }
        return instance;
    }

    SoundPool soundPool;

    /**
     * Set true by the first load-complete callback for either sample, so it can turn true before
     * the other sound has finished loading.
     */
    Boolean loaded = false;

    HashMap<Integer, Integer> soundIds;

    int audioMode = AudioManager.MODE_RINGTONE;

    int streamType = AudioManager.STREAM_RING;

    public void init(Context context) {
        mContext = context;
        // At most 2 sounds play at once on STREAM_RING. Keys 1 and 2 map the send_message and
        // new_message resources to the sample IDs returned by load.
        soundPool = new SoundPool(2, AudioManager.STREAM_RING, 0);
        soundIds = new HashMap<Integer, Integer>();
        soundIds.put(1, soundPool.load(context, R.raw.send_message, 1));
        soundIds.put(2, soundPool.load(context, R.raw.new_message, 1));

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
    }

    /**
     * sound must be 1 or 2, because any other key yields null from soundIds, which fails when
     * unboxed for play. loop is passed to SoundPool.play, where 0 plays once and -1 repeats until
     * stopped.
     */
    public void playSound(int sound, int loop) {

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        /**********更改声音模式*************/
        final boolean plugged = audioManager.isWiredHeadsetOn();
        if (!plugged) {
            audioMode = AudioManager.MODE_RINGTONE;
        } else {
            audioMode = AudioManager.MODE_IN_CALL;
        }
        // The mode is recomputed from the headset state on every call, so a value stored by
        // setMode is replaced here before it takes effect.
        audioManager.setMode(audioMode);

        if (audioMode == AudioManager.MODE_IN_CALL) {
            streamType = AudioManager.STREAM_VOICE_CALL;
        } else {
            if (audioMode == AudioManager.MODE_RINGTONE) {
                streamType = AudioManager.STREAM_RING;
            }
        }
        final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    Logger.d(focusChange);
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    Logger.d(focusChange);
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    Logger.d(focusChange);
                    audioManager.getStreamMaxVolume(streamType);
                    audioManager.getStreamVolume(streamType);
                    // If the samples are still loading, the pool is released and rebuilt through
                    // init instead of playing.
                    if (loaded) {
                        soundPool.play(soundIds.get(sound), 1f, 1f, 1, loop, 1f);
                    } else {
                        soundPool.release();
                        init(mContext);
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    Logger.d(focusChange);
                }
            }
        };
        // Plays only when focus is granted at once and a sample has loaded. Focus is abandoned
        // right after play is issued, whatever the outcome.
        if (audioManager.requestAudioFocus(focusListener, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && loaded) {
            soundPool.play(soundIds.get(sound), 1f, 1f, 1, loop, 1f);
        }
        audioManager.abandonAudioFocus(focusListener);


    }


    /**
     * 改变声音模式
     */
    @Override
    public void setMode(int mode) {
        // Mode 1 selects communication mode; any other value selects ringtone mode.
        if (mode == 1) {
            audioMode = AudioManager.MODE_IN_COMMUNICATION;
        } else {
            audioMode = AudioManager.MODE_RINGTONE;
        }
    }
}
