package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of chat had with a user (private chat, card sent...), kept per key in the preferences
 * as a JSON list.
 */
public class ChatHistory {
    public static final String KEY_PREFIX = "chat_history_";
    private static final String PREFS = "chat_history";

    private ChatHistory() {
    }

    /** The records under {@code key} from position {@code from} on; empty when there are none. */
    public static List<ChatRecord> getRecords(String key, int from) {
        SharedPreferences prefs = MiChatApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(key, null);
        List<ChatRecord> out = new ArrayList<>();
        if (json == null) {
            return out;
        }
        try {
            List<ChatRecord> all = new Gson().fromJson(json, new TypeToken<List<ChatRecord>>() {
            }.getType());
            if (all != null && from < all.size()) {
                out.addAll(all.subList(Math.max(0, from), all.size()));
            }
        } catch (RuntimeException e) {
            Logger.e("ChatHistory", "bad records for " + key);
        }
        return out;
    }
}
