package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Time labels of the open chat: a message shows its time when it came after a pause (its own
 * "expired" flag) and the earliest message loaded in the chat always shows it, so a page of history
 * starts with a time.
 */
public class ChatStatusManager {
    /** The user whose chat is open, or null. */
    public static String currentSession;

    private static ChatStatusManager instance;
    private long earliestTime = Long.MAX_VALUE;
    private int loadedCount;

    public static synchronized ChatStatusManager getInstance() {
        if (instance == null) {
            instance = new ChatStatusManager();
        }
        return instance;
    }

    /** A page of the chat with {@code userId} is loaded after {@code count} rows. */
    public static void init(int count, String userId) {
        ChatStatusManager m = getInstance();
        if (userId == null || !userId.equals(currentSession)) {
            m.earliestTime = Long.MAX_VALUE;
        }
        currentSession = userId;
        m.loadedCount = count;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    /** Shows or hides the time label of a bound message. */
    public void track(TextView dateView, ImMessage message) {
        if (dateView == null || message == null) {
            return;
        }
        long time = message.getServerTime();
        if (time > 0 && time <= earliestTime) {
            earliestTime = time;
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
        }
    }

    public void updateDateView(TextView dateView, ImMessage message) {
        track(dateView, message);
    }

    public void bindDateView(TextView dateView, ImMessage message) {
        track(dateView, message);
    }

    public void applyCenteredLayout(TextView dateView, ImMessage message) {
        track(dateView, message);
    }
}
