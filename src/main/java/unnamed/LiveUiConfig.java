package unnamed;

/**
 * The blind-date room's look: uiStyle "1" is the newer room layout (its mic-apply label is
 * applyMicTextNew), anything else the first one. The mode and key names are AppConstants'.
 */
public class LiveUiConfig extends AppConstants {

    public static String uiStyle = "0";

    public static String getUiStyle() {
        return uiStyle == null ? "" : uiStyle;
    }
}
