/*
 * Assigns the eight LinearLayout fields of a LiveMenuDialog from its layout, and clears them again
 * on unbind. No click handlers are set here, so any click handling on these layouts is set up
 * elsewhere.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveMenuDialog;

public class LiveMenuDialogBinding<T extends LiveMenuDialog> implements Unbinder {

    protected T target;

    public LiveMenuDialogBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each description names its field, and the finder uses it when the id is missing or has
        // another type. A layout change therefore fails at bind time rather than on later use.
        target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.ll_text = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
        target.ll_anchor_beauty = finder.findRequiredViewAsType(source, R.id.ll_anchor_beauty, "field 'll_anchor_beauty'", LinearLayout.class);
        target.ll_camera = finder.findRequiredViewAsType(source, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
        target.ll_gift = finder.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
        target.ll_luck = finder.findRequiredViewAsType(source, R.id.ll_luck, "field 'll_luck'", LinearLayout.class);
        target.ll_mounts = finder.findRequiredViewAsType(source, R.id.ll_mounts, "field 'll_mounts'", LinearLayout.class);
        target.ll_wishlist = finder.findRequiredViewAsType(source, R.id.ll_wishlist, "field 'll_wishlist'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_root = null;
        target.ll_text = null;
        target.ll_anchor_beauty = null;
        target.ll_camera = null;
        target.ll_gift = null;
        target.ll_luck = null;
        target.ll_mounts = null;
        target.ll_wishlist = null;

        // Dropping target last ends the binding, and any later unbind then hits the check above.
        this.target = null;
    }
}
