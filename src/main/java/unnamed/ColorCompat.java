package unnamed;

import android.content.Context;

/** The support library's ContextCompat under another name: colours, drawables, permission checks. */
public class ColorCompat extends android.support.v4.content.ContextCompat {

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
