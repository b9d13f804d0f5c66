package unnamed;

import com.mm.michat.R;

import java.util.HashMap;

/**
 * Emoticon tag -> drawable resource id, in the order of EmojiLabels.
 */
public class EmoticonMap {
    public static final HashMap<String, Integer> EMOTICONS = new HashMap<String, Integer>();

    static {
        int[] drawables = {
                R.drawable.emoticon_e01, R.drawable.emoticon_e02, R.drawable.emoticon_e03, R.drawable.emoticon_e04,
                R.drawable.emoticon_e05, R.drawable.emoticon_e06, R.drawable.emoticon_e07, R.drawable.emoticon_e08
        };
        for (int i = 0; i < EmojiLabels.EMOJI_LABELS.length && i < drawables.length; i++) {
            EMOTICONS.put(EmojiLabels.EMOJI_LABELS[i], drawables[i]);
        }
    }
}
