/*
 * Binds the single SuperTextView of a settings page holder and clears it on unbind. Construct
 * first; unbind may then run at most once.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

public class SettingPageViewHolderBinding2<T extends SystemSettingItemActivity.SettingPageViewHolder> implements Unbinder {

    protected T target;

    public SettingPageViewHolderBinding2(T target, Finder finder, Object source) {
        this.target = target;

        target.stvPage = finder.findRequiredViewAsType(source, R.id.stv_page,
                "field 'stvPage'", SuperTextView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stvPage = null;

        this.target = null;
    }
}
