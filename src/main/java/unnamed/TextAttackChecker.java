package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Spots the same text being sent to many users in a short time (mass greeting): record() keeps
 * each sent text with its receiver for WINDOW_MS; check() is true once a text has gone to
 * MAX_USERS different users in that time, and such a message is sent tagged with getTag() (its
 * "MsgOper") for the server.
 */
public class TextAttackChecker {

    private static final long WINDOW_MS = 10 * 60 * 1000L;
    private static final int MAX_USERS = 3;
    private static final String TAG = "attack";

    private static final List<Sent> sent = new ArrayList<>();

    private static class Sent {
        final String text;
        final String userId;
        final long time;

        Sent(String text, String userId, long time) {
            this.text = text;
            this.userId = userId;
            this.time = time;
        }
    }

    public static synchronized boolean check(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        prune();
        String key = text.trim();
        Set<String> users = new HashSet<>();
        for (Sent s : sent) {
            if (s.text.equals(key)) {
                users.add(s.userId);
            }
        }
        return users.size() >= MAX_USERS;
    }

    public static String getTag() {
        return TAG;
    }

    public static synchronized void record(TextMessage message, String userId) {
        if (message == null || userId == null) {
            return;
        }
        String text = message.getPreviewText();
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        prune();
        sent.add(new Sent(text.trim(), userId, System.currentTimeMillis()));
    }

    private static void prune() {
        long now = System.currentTimeMillis();
        for (Iterator<Sent> it = sent.iterator(); it.hasNext(); ) {
            if (now - it.next().time > WINDOW_MS) {
                it.remove();
            }
        }
    }
}
