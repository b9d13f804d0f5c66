package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.common.widget.AlxUrlTextView;

/**
 * Emoticon text of the chat, trend and live-room screens: shows text with its emoticon tags as
 * images, sets an input up to turn typed tags into images, deletes before the cursor like the
 * keyboard's delete key, and builds the emoticon keyboard's page adapter (EmoticonAdapter).
 */
public class TextViewHelper {

    /** Shows content with its emoticon tags as images of the view's text size. */
    public static void setText(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder text = EmojiSpanHelper.parseEmoji(textView.getContext(), new SpannableStringBuilder(),
                content, (int) textView.getTextSize(), null, 0);
        textView.setText(text);
    }

    /** Shows HTML text with tappable links. */
    public static void setUrlText(AlxUrlTextView textView, String html) {
        if (textView != null) {
            textView.setText(html);
        }
    }

    /** Typed or pasted emoticon tags of this input become images. */
    public static void initEditText(EmoticonsEditText editText) {
        if (editText != null) {
            editText.addEmoticonFilter(new DefaultEmoticonPageSet());
        }
    }

    public static void bindEditText(EmoticonsEditText editText) {
        initEditText(editText);
    }

    public static void initEmoticonsEditText(EmoticonsEditText editText) {
        initEditText(editText);
    }

    public static void focusEditText(EmoticonsEditText editText) {
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /** The keyboard's delete key: removes the character or the emoticon before the cursor. */
    public static void deleteEmoticon(EditText editText) {
        EmoticonAdapter.bindInput(editText);
    }

    public static void deleteText(EditText editText) {
        deleteEmoticon(editText);
    }

    public static void deleteBackward(EditText editText) {
        deleteEmoticon(editText);
    }

    public static void onSimpleClickDelBtn(EditText editText) {
        deleteEmoticon(editText);
    }

    public static void performDelete(EditText editText) {
        deleteEmoticon(editText);
    }

    /** The emoticon keyboard's adapter with the default emoticon pages; clicks go to listener. */
    public static EmoticonAdapter createAdapter(Context context, EmoticonClickListener listener) {
        return EmoticonAdapter.create(context, listener);
    }

    public static EmoticonAdapter createEmoticonAdapter(Context context, EmoticonClickListener listener) {
        return createAdapter(context, listener);
    }

    public static EmoticonAdapter bindEmoticons(Context context, EmoticonClickListener listener) {
        return createAdapter(context, listener);
    }

    public static EmoticonPageAdapter createPageAdapter(Context context, EmoticonClickListener listener) {
        return createAdapter(context, listener);
    }

    public static EmoticonsAdapter createEmoticonsAdapter(Context context, EmoticonClickListener listener) {
        return createAdapter(context, listener);
    }

    public static PageSetAdapter getEmoticonsAdapter(Context context, EmoticonClickListener listener) {
        return createAdapter(context, listener);
    }
}
