package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * Before API 18: the overlay is an emulated one (GroupViewWrapper); layout suppression is not
 * available, so layouts asked for meanwhile simply run, and one more pass follows re-enabling.
 */
class ViewGroupHelperBase implements ViewGroupHelperImpl {

    @Override
    public GroupOverlay getOverlay(@NonNull ViewGroup group) {
        return GroupViewWrapper.create(group);
    }

    @Override
    public void setOverlayEnabled(@NonNull ViewGroup group, boolean enabled) {
        if (enabled) {
            group.requestLayout();
        }
    }
}
