package unnamed;

import android.content.Intent;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.chat.service.CallHeartService;

/**
 * Starts and stops the call heartbeat: CallHeartService sends the given CallHeart as a custom
 * message every ten seconds while it runs.
 */
public class HeartTimerManager {
    private static final String TAG = "HeartTimerManager";
    private static volatile HeartTimerManager instance;
    private CallHeart currentHeart;

    public static HeartTimerManager getInstance() {
        if (instance == null) {
            synchronized (HeartTimerManager.class) {
                if (instance == null) {
                    instance = new HeartTimerManager();
                }
            }
        }
        return instance;
    }

    public synchronized void startHeartTimer(CallHeart heart) {
        currentHeart = heart;
        Intent intent = new Intent(MiChatApplication.getInstance(), CallHeartService.class);
        intent.putExtra(CallHeartService.callHeartExtra, heart);
        MiChatApplication.getInstance().startService(intent);
    }

    /**
     * Stops the heartbeat of the call with this room id; a heartbeat of another call keeps running.
     */
    public synchronized void stopHeartTimer(int roomId) {
        if (currentHeart != null && currentHeart.AVRoomID != roomId) {
            Logger.d(TAG, "stopHeartTimer skipped, running room " + currentHeart.AVRoomID + " asked " + roomId);
            return;
        }
        currentHeart = null;
        MiChatApplication.getInstance().stopService(new Intent(MiChatApplication.getInstance(), CallHeartService.class));
    }
}
