package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Word filter of the live-room chat and danmaku. The words come with the system parameters
 * (a "keywords" array, or a comma-separated string, in their JSON or its "data" object), which the
 * app caches in the settings file; fetchKeywords loads them in the background at start. A message
 * with such a word is sensitive, its words are masked with '*' when shown, and a message that also
 * leaves contact details (a mobile number) is a violation that is not sent.
 */
public class KeywordFilter {

    private static KeywordFilter instance;

    /** An 11-digit mainland mobile number, possibly split by spaces or dashes. */
    private static final Pattern PHONE = Pattern.compile("1[3-9](\\D{0,2}\\d){9}");

    private volatile List<String> keywords = Collections.emptyList();
    private final Map<String, String> filtered = new HashMap<>();

    public static synchronized KeywordFilter getInstance() {
        if (instance == null) {
            instance = new KeywordFilter();
        }
        return instance;
    }

    /** Loads the word list from the cached system parameters. */
    public void fetchKeywords() {
        try {
            String json = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, "");
            if (TextUtils.isEmpty(json)) {
                json = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_TABLE).getString(ApiConfig.SettingUrls.sysParamUrl, "");
            }
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject root = new JSONObject(json);
            List<String> words = readWords(root);
            if (words.isEmpty() && root.optJSONObject("data") != null) {
                words = readWords(root.optJSONObject("data"));
            }
            setKeywords(words);
        } catch (Exception e) {
            Logger.e("KeywordFilter", "fetchKeywords " + e.getMessage());
        }
    }

    private static List<String> readWords(JSONObject object) {
        List<String> words = new ArrayList<>();
        Object value = object.opt("keywords");
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                String word = array.optString(i, "").trim();
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        } else if (value instanceof String) {
            for (String word : ((String) value).split(",")) {
                if (!word.trim().isEmpty()) {
                    words.add(word.trim());
                }
            }
        }
        return words;
    }

    public void setKeywords(List<String> words) {
        keywords = words == null ? Collections.<String>emptyList() : new ArrayList<>(words);
        clean();
    }

    /** Whether text contains one of the words. */
    public boolean isSensitive(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String word : keywords) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** Whether text may not be sent: it has a word of the list or leaves a phone number. */
    public boolean isViolation(String text) {
        return isSensitive(text) || (!TextUtils.isEmpty(text) && PHONE.matcher(text).find());
    }

    /** text with every word of the list masked by '*'; fallback when text is null. */
    public String filterMsg(String text, String fallback) {
        if (text == null) {
            return fallback;
        }
        synchronized (filtered) {
            String cached = filtered.get(text);
            if (cached != null) {
                return cached;
            }
        }
        String result = text;
        for (String word : keywords) {
            if (result.contains(word)) {
                StringBuilder mask = new StringBuilder();
                for (int i = 0; i < word.length(); i++) {
                    mask.append('*');
                }
                result = result.replace(word, mask.toString());
            }
        }
        synchronized (filtered) {
            filtered.put(text, result);
        }
        return result;
    }

    /** Forgets the messages filtered so far (a room is left or its data reset). */
    public void clean() {
        synchronized (filtered) {
            filtered.clear();
        }
    }
}
