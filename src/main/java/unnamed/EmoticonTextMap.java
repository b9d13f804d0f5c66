package unnamed;

import java.util.HashMap;

/**
 * Emoticon tag -> image name (a drawable name, or an asset path), read by EmoticonTextReplacer.
 */
public class EmoticonTextMap {
    public static final HashMap<String, String> TEXT_EMOTICONS = new HashMap<String, String>();

    static {
        for (String label : EmojiLabels.EMOJI_LABELS) {
            // "[e01]" -> "emoticon_e01"
            TEXT_EMOTICONS.put(label, "emoticon_" + label.substring(1, label.length() - 1));
        }
    }
}
