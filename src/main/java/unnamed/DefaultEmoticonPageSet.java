package unnamed;

import android.widget.EditText;

/**
 * The live room's default emoticon filter: the tags of EmoticonMap become images, as
 * EmoticonReplacer does.
 */
public class DefaultEmoticonPageSet extends EmoticonPageSet {

    private final EmoticonReplacer replacer = new EmoticonReplacer();

    @Override
    public void onTextChanged(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        replacer.onTextChanged(editText, text, start, lengthBefore, lengthAfter);
    }
}
