/*
 * Looks up the screen's EasyRecyclerView by id and stores it in the activity's easyrectclerview
 * field. unbind nulls that field and then its own target, so a repeated unbind throws
 * IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;

public class OtherUserPhotoActivityBinding<T extends OtherUserPhotoActivity> implements Unbinder {
    protected T target;

    public OtherUserPhotoActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Dropping the reference means the activity no longer holds the list view after unbind.
        target.easyrectclerview = null;

        this.target = null;
    }
}
