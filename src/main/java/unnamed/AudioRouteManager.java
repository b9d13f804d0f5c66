package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Follows headset changes: with a headset plugged the audio goes to it (not the speaker); without
 * one the route chosen by the playing screen stays.
 */
public class AudioRouteManager {
    private static AudioRouteManager instance;
    private boolean headsetOn;

    public static synchronized AudioRouteManager getInstance() {
        if (instance == null) {
            instance = new AudioRouteManager();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void refresh(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        headsetOn = am.isWiredHeadsetOn() || am.isBluetoothA2dpOn();
        if (headsetOn) {
            am.setSpeakerphoneOn(false);
        }
    }

    public boolean isHeadsetOn() {
        return headsetOn;
    }
}
