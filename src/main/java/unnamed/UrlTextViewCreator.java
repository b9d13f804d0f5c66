/*
 * Creates an AlxUrlTextView for each entry and shows the entry as its text, using the context held
 * by the ViewCreator base class.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.mm.michat.common.widget.AlxUrlTextView;

public class UrlTextViewCreator<E extends CharSequence> extends ViewCreator<TextView, E> {

    public UrlTextViewCreator(Context context) {
        super(context);
    }

    @Override
    public TextView create(E text) {
        AlxUrlTextView textView = new AlxUrlTextView(mContext);
        // String.valueOf turns a null entry into the text "null" rather than throwing.
        textView.setText(String.valueOf(text));
        return textView;
    }
}
