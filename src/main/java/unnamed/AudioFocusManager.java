package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.mm.michat.app.MiChatApplication;

/**
 * Holds the app's audio focus for voice playback, recording and calls, passing focus changes to
 * the listener set last, and sets the audio mode of a call.
 */
public class AudioFocusManager {
    private static AudioFocusManager instance;

    private AudioManager.OnAudioFocusChangeListener listener;
    private boolean hasFocus;
    private final AudioManager.OnAudioFocusChangeListener internal = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            hasFocus = focusChange == AudioManager.AUDIOFOCUS_GAIN;
            AudioManager.OnAudioFocusChangeListener l = listener;
            if (l != null) {
                l.onAudioFocusChange(focusChange);
            }
        }
    };

    public static synchronized AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    private AudioManager audioManager() {
        return (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setFocusChangeListener(AudioManager.OnAudioFocusChangeListener l) {
        listener = l;
    }

    public void setAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener l) {
        setFocusChangeListener(l);
    }

    /** Asks for focus for a while ({@code durationHint}: an AudioManager.AUDIOFOCUS_GAIN* value). */
    public boolean requestFocus(int durationHint) {
        AudioManager am = audioManager();
        hasFocus = am != null && am.requestAudioFocus(internal, AudioManager.STREAM_MUSIC, durationHint)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    public boolean requestAudioFocus() {
        return requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public boolean requestFocus() {
        return requestAudioFocus();
    }

    public boolean requestAudioFocus(AudioManager.OnAudioFocusChangeListener l) {
        setFocusChangeListener(l);
        return requestAudioFocus();
    }

    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener l) {
        return requestAudioFocus(l);
    }

    /** Playback starts: focus is asked for when it is not held. */
    public void onPlayStart() {
        if (!hasFocus) {
            requestAudioFocus();
        }
    }

    public void abandonAudioFocus() {
        AudioManager am = audioManager();
        if (am != null) {
            am.abandonAudioFocus(internal);
        }
        hasFocus = false;
    }

    public void abandonFocus() {
        abandonAudioFocus();
    }

    public boolean hasFocus() {
        return hasFocus;
    }

    /** An AudioManager.MODE_* value. */
    public void setAudioMode(int mode) {
        AudioManager am = audioManager();
        if (am != null) {
            am.setMode(mode);
        }
    }

    /** Gives the focus back, forgets the listener and returns to the normal audio mode. */
    public void release() {
        abandonAudioFocus();
        listener = null;
        setAudioMode(AudioManager.MODE_NORMAL);
    }
}
