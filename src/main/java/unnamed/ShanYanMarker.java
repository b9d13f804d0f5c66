/*
 * Declares an empty interface whose use is restricted to the library group.
 */
package unnamed;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ShanYanMarker {
}
