/*
 * Wraps an IBinder so two instances are equal exactly when their binders are equal, and takes the
 * hash from the binder. binder must not be null, because both methods dereference it.
 */
package unnamed;

import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class WindowIdApi14 implements ItemViewHolder {
  private final IBinder binder;

  WindowIdApi14(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof WindowIdApi14
        && ((WindowIdApi14) o).binder.equals(binder);
  }

  @Override
  public int hashCode() {
    return binder.hashCode();
  }
}
