package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

/**
 * Two jobs of the chat side:
 * <ul>
 * <li>the shared instance opens the IM conversation with a user before the chat screen starts and
 * sends custom messages (JSON cards) into the chat that is open;</li>
 * <li>an own instance retries a failed live-room join: after {@link #prepare()} it asks its listener
 * to retry every few seconds until {@link #resume()} (the room is back) and gives up after a few
 * tries.</li>
 * </ul>
 */
public class ChatManager {
    static final int MAX_RETRIES = 3;
    static final long RETRY_DELAY_MS = 3000;

    private static ChatManager instance;

    private String peer;
    private Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int retries;
    private boolean retrying;
    private final Runnable retryTick = new Runnable() {
        @Override
        public void run() {
            if (!retrying) {
                return;
            }
            Listener l = listener;
            if (retries < MAX_RETRIES) {
                retries++;
                if (l != null) {
                    l.onRetry();
                }
                if (retrying) {
                    handler.postDelayed(this, RETRY_DELAY_MS);
                }
            } else {
                retrying = false;
                if (l != null) {
                    l.onFail();
                }
            }
        }
    };

    public interface Listener {
        void onRetry();

        void onFail();
    }

    public ChatManager() {
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    // ---- conversations ----

    /** Opens the IM conversation with {@code userId}; it becomes the chat custom messages go to. */
    public void openChat(String userId, LoadCallback<String> callback) {
        peer = userId;
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId);
        if (callback != null) {
            callback.onSuccess(userId);
        }
    }

    public void openConversation(String userId, LoadCallback<String> callback) {
        openChat(userId, callback);
    }

    public void prepareChat(String userId, LoadCallback<String> callback) {
        openChat(userId, callback);
    }

    /** Sends a custom JSON message into the chat that is open. */
    public void sendMessage(String json) {
        if (peer == null || StringUtils.isEmpty(json)) {
            return;
        }
        ChatMessageSender.getInstance().sendCustomString(json);
    }

    // ---- retrying a live-room join ----

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts retrying. */
    public void prepare() {
        retries = 0;
        retrying = true;
        handler.removeCallbacks(retryTick);
        handler.postDelayed(retryTick, RETRY_DELAY_MS);
    }

    /** The room is back (or no longer wanted): no more retries. */
    public void resume() {
        retrying = false;
        handler.removeCallbacks(retryTick);
    }

    public void release() {
        resume();
        listener = null;
    }
}
