/*
 * Turns bracketed tokens such as "[smile]" into image spans, using drawable resource ids from
 * EmoticonMap.EMOTICONS. As a text watcher, on each change it rescans from the change start to the
 * end of the text. It first removes EmoticonSpans in that range and then adds fresh ones. The
 * static replaceEmoticons does the same for any Spannable and can hand each match to a callback
 * instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonReplacer extends EmoticonTextWatcherBase {
    public static final int NO_VALUE = -1;
    /**
     * Matches one or more ASCII letters, digits or CJK ideographs inside square brackets, so
     * "[ok]" matches but "[o k]" does not.
     */
    public static final Pattern EMOTICON_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

    public static Matcher matcher(CharSequence input) {
        return EMOTICON_PATTERN.matcher(input);
    }

    /**
     * 面板表情大小
     */
    private int emoticonSize = NO_VALUE;

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
        // The panel size is looked up once from the EditText and then cached in the field.
        emoticonSize = emoticonSize == NO_VALUE ? KeyboardUtil.getEmoticonSize(editText) : emoticonSize;
        this.clearSpans(editText.getText(), start, s.toString().length());
        // Match offsets are relative to this substring, which is why start is added back when the
        // span is inserted.
        Matcher localMatcher = matcher(s.toString().substring(start, s.toString().length()));
        if (localMatcher != null) {
            while (localMatcher.find()) {
                try {
                    String emoticonTxt = localMatcher.group();

                    // An unmapped token returns null, and unboxing it throws. The catch below logs
                    // this and moves on to the next match.
                    int resId = EmoticonMap.EMOTICONS.get(emoticonTxt);

                    if (resId > 0) {
                        insertDrawable(editText.getContext(), editText.getText(), resId, emoticonSize, start + localMatcher.start(), start + localMatcher.end());
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }
    }

    public static Spannable replaceEmoticons(Context context, Spannable text, CharSequence inputText, int size, EmoticonCallback emoticonCallback) {
        Matcher localMatcher = matcher(inputText);
        if (localMatcher != null) {
            while (localMatcher.find()) {
                String emoticonTxt = localMatcher.group();
                Integer resContext = EmoticonMap.EMOTICONS.get(emoticonTxt);
                // Tokens with no mapping are skipped before the callback is reached.
                if (resContext == null) continue;
                if (emoticonCallback == null) {
                    if (resContext > 0) {
                        insertDrawable(context, text, resContext, size, localMatcher.start(), localMatcher.end());
                    }
                } else {
                    // The callback receives the resource id as decimal text and does the drawing
                    // itself, whatever the id's value.
                    emoticonCallback.insertEmoticon(context, text, String.valueOf(resContext), size, localMatcher.start(), localMatcher.end());
                }
            }
        }
        return text;
    }


    /**
     * 之前的 Span断开
     */
    private void clearSpans(Spannable text, int start, int size) {
        // An empty range has no spans to remove.
        if (start == size) {
            return;
        }
        EmoticonSpan[] oldSpans = text.getSpans(start, size, EmoticonSpan.class);
        if (oldSpans != null) {
            for (int j = 0; j < oldSpans.length; j++) {
                text.removeSpan(oldSpans[j]);
            }
        }
    }

    public static void insertDrawable(Context context, Spannable text, int resId, int size, int start, int end) {
        Drawable drawable = loadDrawable(context, resId);
        if (drawable != null) {
            int width;
            // NO_VALUE keeps the drawable's intrinsic size. Any other value draws a size-by-size
            // square.
            if (size == NO_VALUE) {
                size = drawable.getIntrinsicHeight();
                width = drawable.getIntrinsicWidth();
            } else {
                width = size;
            }
            drawable.setBounds(0, 0, width, size);

            EmoticonSpan span = new EmoticonSpan(drawable);
            // With INCLUSIVE_EXCLUSIVE, text typed at the token's start joins the span, but text
            // typed at its end does not.
            text.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
