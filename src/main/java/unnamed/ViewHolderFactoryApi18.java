/*
 * On API 18 and above, overrides two inherited lookups so that each call wraps the given view in a
 * newly created wrapper; nothing is cached or shared between calls.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;

@RequiresApi(18)
class ViewHolderFactoryApi18 extends ViewUtilsApi14 {
    @Override
    public DrawableCollection getOverlay(@NonNull View view) {
        return new ViewOverlayWrapper(view);
    }

    @Override
    public ItemViewHolder getWindowId(@NonNull View view) {
        return new WindowTokenWrapper(view);
    }
}
