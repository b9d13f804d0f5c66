package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

/** ViewGroup operations of the transitions, one implementation per API level. */
interface ViewGroupHelperImpl {

    GroupOverlay getOverlay(@NonNull ViewGroup group);

    /** Suppresses (false) or allows (true) layout passes of the group while a transition runs. */
    void setOverlayEnabled(@NonNull ViewGroup group, boolean enabled);
}
