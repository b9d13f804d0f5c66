package unnamed;

import android.content.Context;

/**
 * The audio call as the dispatcher and the call manager reach it: the shared TrtcAudioCallManager.
 */
public class AudioCallImpl {
    private AudioCallImpl() {
    }

    public static AudioCallService getInstance(Context context) {
        return TrtcAudioCallManager.getInstance(context);
    }

    public static void destroySharedInstance() {
        TrtcAudioCallManager.destroySharedInstance();
    }
}
