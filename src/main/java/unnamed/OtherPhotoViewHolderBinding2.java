/*
 * Binds the single photo ImageView of one photo holder to ivPhoto and clears it in unbind, which
 * throws if called a second time.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;

public class OtherPhotoViewHolderBinding2<T extends OtherUserPhotoActivity.OtherPhotoViewHolder> implements Unbinder {
    protected T target;

    public OtherPhotoViewHolderBinding2(T target, Finder finder, Object source) {
        this.target = target;

        target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and failing loudly here keeps a double unbind
        // from going unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivPhoto = null;

        this.target = null;
    }
}
