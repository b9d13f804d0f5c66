/*
 * Adapts ViewOverlayUtils to GroupOverlay by forwarding add and remove to the inherited
 * overlayViewGroup. create casts the result of ViewOverlayUtils.createFrom, so it throws
 * ClassCastException if that call returns any other type.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;

@RequiresApi(14)
class GroupViewWrapper extends ViewOverlayUtils implements GroupOverlay {
  GroupViewWrapper(Context context, ViewGroup hostView, View requestingView) {
    super(context, hostView, requestingView);
  }

  static GroupViewWrapper create(ViewGroup hostView) {
    return (GroupViewWrapper) ViewOverlayUtils.createFrom(hostView);
  }

  @Override
  public void add(@NonNull View view) {
    overlayViewGroup.add(view);
  }

  @Override
  public void remove(@NonNull View view) {
    overlayViewGroup.remove(view);
  }
}
