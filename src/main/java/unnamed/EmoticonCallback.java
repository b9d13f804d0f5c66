package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

/**
 * Emoticon keyboard click listener that also decides how a matched emoticon tag is shown in text
 * (EmoticonReplacer.replaceEmoticons / EmoticonTextReplacer.replaceText hand every match to it).
 */
public abstract class EmoticonCallback extends EmoticonClickListener {

    /**
     * Puts the emoticon image over [start, end) of the text. The key is a drawable resource id in
     * decimal (from EmoticonReplacer) or a drawable/asset name (from EmoticonTextReplacer); a null
     * key, an unknown tag, leaves the text as it is.
     */
    public void insertEmoticon(Context context, Spannable text, String key, int size, int start, int end) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isDigitsOnly(key)) {
            EmoticonReplacer.insertDrawable(context, text, Integer.parseInt(key), size, start, end);
        } else {
            EmoticonTextReplacer.insertDrawable(context, text, key, size, start, end);
        }
    }
}
