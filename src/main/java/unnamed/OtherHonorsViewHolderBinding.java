/*
 * Looks up the image, name, expiry text and hide text of an honor list item by resource ID and
 * stores them in the holder. unbind clears all four fields and then the stored target, so each
 * binding object serves one bind and one unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;

public class OtherHonorsViewHolderBinding<T extends OtherUserHonorsActivity.OtherHonorsViewHolder> implements Unbinder {
    protected T target;

    public OtherHonorsViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
        target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
        // The two text views keep their underscore field names. The quoted string must match each
        // one, because it is only used in the message raised when the view is missing or has the
        // wrong class.
        target.tv_expirytime = finder.findRequiredViewAsType(source, R.id.tv_expirytime, "field 'tv_expirytime'", TextView.class);
        target.tv_hide = finder.findRequiredViewAsType(source, R.id.tv_hide, "field 'tv_hide'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.roundimageview = null;
        target.tvHonorsname = null;
        target.tv_expirytime = null;
        target.tv_hide = null;

        // Clearing target last means a second unbind call reaches the null check above and throws.
        this.target = null;
    }
}
