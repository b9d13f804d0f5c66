/*
 * Holds the process-wide Android Context that other classes check before touching storage.
 */
package unnamed;

import android.content.Context;

public class AppContext {
    public static Context appContext;
}
