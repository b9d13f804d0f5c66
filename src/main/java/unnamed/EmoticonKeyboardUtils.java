package unnamed;

import android.widget.EditText;

/**
 * Emoticon keyboard helpers of the live room.
 */
public class EmoticonKeyboardUtils {

    /**
     * The keyboard's delete key: removes the character or emoticon before the cursor.
     */
    public static void delClick(EditText editText) {
        EmoticonAdapter.bindInput(editText);
    }
}
