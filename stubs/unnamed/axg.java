// Stand-in for an internal class of the ShanYan one-key-login SDK (obfuscated name, not served), as
// ShanYanAuthManager calls it: the SDK's shared login state.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class axg {
    /** True while no login is running; a login takes it and gives it back when it ends. */
    public static final AtomicBoolean s_2 = new AtomicBoolean(true);
    /** True while the authorization page is being opened. */
    public static final AtomicBoolean x_3 = new AtomicBoolean(false);
    /** Uptime when the last login started. */
    public static long ba;
    /** Uptime and wall-clock time when the authorization page was last requested. */
    public static long aX;
    public static long aW;
    public static boolean ad = true;
}
