package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;

/**
 * Appends message text with its emoticon tags shown as images.
 */
public class EmojiSpanHelper {

    /**
     * Appends content to builder, coloured with color (0 keeps the view's colour), and puts an
     * emoticon image of fontSize over every known tag (-1 keeps the image's own size). With a
     * callback, the callback places each image instead. Returns builder.
     */
    public static SpannableStringBuilder parseEmoji(Context context, SpannableStringBuilder builder, String content,
                                                    int fontSize, EmoticonCallback callback, int color) {
        if (builder == null) {
            builder = new SpannableStringBuilder();
        }
        if (TextUtils.isEmpty(content)) {
            return builder;
        }
        int offset = builder.length();
        builder.append(content);
        if (color != 0) {
            builder.setSpan(new ForegroundColorSpan(color), offset, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher matcher = EmoticonReplacer.matcher(content);
        while (matcher.find()) {
            Integer resId = EmoticonMap.EMOTICONS.get(matcher.group());
            if (resId == null) {
                continue;
            }
            int start = offset + matcher.start();
            int end = offset + matcher.end();
            if (callback != null) {
                callback.insertEmoticon(context, builder, String.valueOf(resId), fontSize, start, end);
            } else {
                EmoticonReplacer.insertDrawable(context, builder, resId, fontSize, start, end);
            }
        }
        return builder;
    }
}
