/*
 * Carries one mute-or-remove info object in a public field filled by the constructor.
 */
package unnamed;

import com.mm.michat.liveroom.model.LiveNoSpeakAndRemoveInfo;

public class NoSpeakInfoHolder {
    public LiveNoSpeakAndRemoveInfo info;

    public NoSpeakInfoHolder(LiveNoSpeakAndRemoveInfo info) {
        this.info = info;
    }
}
