/*
 * Reads system properties from build.prop in the system root directory, loading them once into a
 * shared cache that isMiui queries for a key. Also converts dp and sp to pixels using the system
 * display metrics.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class SystemUtils {

    private static final File buildPropFile = new File(Environment.getRootDirectory(), "build.prop");
    private static final Object lock = new Object();
    /**
     * Set lazily under lock on first use and never replaced afterwards.
     */
    private static Properties propsCache;

    SystemUtils() {}

    /**
     * The first caller reads the file. If reading fails, the cache keeps an empty Properties, so
     * later calls neither retry nor get null, and isMiui returns false.
     */
    private static Properties loadProps() {
        synchronized (lock) {
            if (propsCache == null) {
                propsCache = new Properties();
                try (FileInputStream in = new FileInputStream(buildPropFile)) {
                    propsCache.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return propsCache;
    }

    public static boolean isMiui() {
        Properties props = loadProps();
        return props.containsKey("ro.miui.ui.version.name");
    }

    /**
     * The float result is cut toward zero, so 3 dp at density 1.75 gives 5.25 and returns 5. It
     * uses system metrics, not those of an app's context.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The result is also scaled by the user's font scale, so 10 sp at density 2 with font scale
     * 1.5 gives 30.
     */
    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

}
