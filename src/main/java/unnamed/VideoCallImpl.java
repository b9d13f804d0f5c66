package unnamed;

import android.content.Context;

/**
 * The video call as the call manager reaches it: the shared TrtcVideoCallImpl.
 */
public class VideoCallImpl {
    private VideoCallImpl() {
    }

    public static CallManager getInstance(Context context) {
        return TrtcVideoCallImpl.getInstance(context);
    }

    public static void destroySharedInstance() {
        TrtcVideoCallImpl.destroySharedInstance();
    }
}
