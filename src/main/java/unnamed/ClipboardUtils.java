package unnamed;

import android.content.Context;

/** ClipboardUtil under another name. */
public class ClipboardUtils extends ClipboardUtil {

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }
}
