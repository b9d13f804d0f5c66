package unnamed;

import android.widget.EditText;

/** Text changes of a chat input. */
public interface InputListener {
    void onInputChanged(EditText editText, CharSequence s, int start, int before, int count);
}
