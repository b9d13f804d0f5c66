package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** ContextCompat under another name, with the drawable of a colour resource. */
public class ColorUtil extends android.support.v4.content.ContextCompat {

    public static Drawable createColorDrawable(Context context, int colorRes) {
        return getDrawable(context, colorRes);
    }

    public static Drawable getColorDrawable(Context context, int colorRes) {
        return getDrawable(context, colorRes);
    }
}
