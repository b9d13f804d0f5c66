/*
 * Renders bracketed tokens as images loaded by name from asset paths in
 * EmoticonTextMap.TEXT_EMOTICONS. As a text watcher, it rescans from the change start to the end
 * of the text and inserts an EmoticonImageSpan for each token that has a mapped path. The static
 * replaceText applies the same matching to any Spannable, or passes every match to a callback
 * instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonTextReplacer extends EmoticonTextWatcherBase {
    public static final int NO_VALUE = -1;

    /**
     * Uses the same token syntax as EmoticonReplacer: letters, digits or CJK ideographs between
     * square brackets.
     */
    public static final Pattern EMOTICON_PATTERN_TEXT = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

    public static Matcher matcher(CharSequence input) {
        return EMOTICON_PATTERN_TEXT.matcher(input);
    }

    /**
     * 面板表情大小
     */
    private int emoticonSize = NO_VALUE;

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
        // The size is resolved from the EditText on the first change only and reused after that.
        emoticonSize = emoticonSize == NO_VALUE ? KeyboardUtil.getEmoticonSize(editText) : emoticonSize;
        this.clearSpans(editText.getText(), start, s.toString().length());
        // Matching works on the tail after start, so each match offset is shifted back by start.
        Matcher localMatcher = matcher(s.toString().substring(start, s.toString().length()));
        if (localMatcher != null) {
            while (localMatcher.find()) {
                String emoticonTxt = localMatcher.group();
                String assetsPath = EmoticonTextMap.TEXT_EMOTICONS.get(emoticonTxt);
                // A token with no mapping, or with an empty path, is left as plain text.
                if (!TextUtils.isEmpty(assetsPath)) {
                    insertDrawable(editText.getContext(), editText.getText(), assetsPath, emoticonSize, start + localMatcher.start(), start + localMatcher.end());
                }
            }
        }
    }

    /**
     * 之前的 Span断开
     */
    private void clearSpans(Spannable text, int start, int size) {
        // A change ending at the end of the text with nothing after start has nothing to clear.
        if (start == size) {
            return;
        }
        EmoticonSpan[] oldSpans = text.getSpans(start, size, EmoticonSpan.class);
        for (int j = 0; j < oldSpans.length; j++) {
            text.removeSpan(oldSpans[j]);
        }
    }


    public static void insertDrawable(Context context, Spannable text, String emoticonName, int size, int startIndex, int endIndex) {
        Drawable drawable = loadDrawableByName(context, emoticonName);
        if (drawable != null) {
            int width;
            // With NO_VALUE the drawable keeps its intrinsic bounds. Otherwise it is scaled to a
            // square of the given size.
            if (size == NO_VALUE) {
                size = drawable.getIntrinsicHeight();
                width = drawable.getIntrinsicWidth();
            } else {
                width = size;
            }
            drawable.setBounds(0, 0, width, size);

            EmoticonImageSpan span = new EmoticonImageSpan(drawable);
            text.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public static Spannable replaceText(Context context, Spannable text, CharSequence inputText, int size, EmoticonCallback emoticonCallback) {
        Matcher localMatcher = matcher(inputText);
        if (localMatcher != null) {
            while (localMatcher.find()) {
                String emoticonTxt = localMatcher.group();
                String assetsPath = EmoticonTextMap.TEXT_EMOTICONS.get(emoticonTxt);

                // Without a callback, only mapped tokens get an image.
                if (emoticonCallback == null) {
                    if (!TextUtils.isEmpty(assetsPath)) {
                        insertDrawable(context, text, assetsPath, size, localMatcher.start(), localMatcher.end());
                    }
                } else {
                    // With a callback, every match is passed on, including tokens whose looked-up
                    // path is null.
                    emoticonCallback.insertEmoticon(context, text, assetsPath, size, localMatcher.start(), localMatcher.end());
                }
            }
        }
        return text;
    }
}
