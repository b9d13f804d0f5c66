/*
 * Looks up the preview widget of a short video list item and stores it in the holder's videoImage
 * field. unbind clears it, then the stored holder, so each binding can be unbound only once.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;

public class ShortVideoViewHolderBinding<T extends OtherUserInfoActivity.ShortVideoViewHolder> implements Unbinder {
    protected T target;

    public ShortVideoViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The view is found under the roundimageview ID but must be a VideoImage. The quoted name
        // is the holder's field name, not the ID.
        target.videoImage = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'videoImage'", VideoImage.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.videoImage = null;

        this.target = null;
    }
}
