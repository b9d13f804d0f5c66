/*
 * Fixed ARGB color constants. colorControlHighlight has zero alpha, so the check-box backgrounds
 * drawn with it are fully transparent.
 */
package unnamed;

import android.graphics.Color;

public class ThemeColors {
    public static final class ColorAttrs {
        public static final int colorAccent = 0xff009688; // material_deep_teal_500
        public static final int colorPrimary = 0xFFBDBDBD;
        public static final int colorPrimaryDark = 0xFF757575;
        public static final int colorControlHighlight = Color.parseColor("#00ffffff");
    }

    public static final int material_deep_teal_500 = 0xff009688;
}
