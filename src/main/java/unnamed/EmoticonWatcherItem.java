package unnamed;

import android.widget.EditText;

/**
 * The default input listener of an emoticon input box: each text change redraws the emoticon
 * tags ("[smile]") of the changed part as images, through EmoticonReplacer.
 */
public class EmoticonWatcherItem implements InputListener {
    private final EmoticonReplacer replacer = new EmoticonReplacer();

    public EmoticonWatcherItem() {
    }

    @Override
    public void onInputChanged(EditText editText, CharSequence s, int start, int before, int count) {
        replacer.onTextChanged(editText, s, start, before, count);
    }
}
