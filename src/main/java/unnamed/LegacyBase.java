/*
 * Deprecated ActivityCompat subclass with no members beyond a protected constructor.
 */
package unnamed;

import android.support.v4.app.ActivityCompat;

@Deprecated
public class LegacyBase extends ActivityCompat{
    @Deprecated
    protected LegacyBase() {
    }
}
