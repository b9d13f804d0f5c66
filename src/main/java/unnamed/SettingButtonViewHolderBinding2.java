/*
 * Binds the four views of a settings row holder from source by resource id: two TextViews, a
 * SwitchButton and a LinearLayout. unbind clears them again. The constructor must run first, and
 * unbind works only once, since it nulls target as its last step and a second call throws.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

public class SettingButtonViewHolderBinding2<T extends SystemSettingItemActivity.SettingButtonViewHolder> implements Unbinder {

    /**
     * Holder being bound; it is non-null from construction until unbind, and its null value marks
     * the bindings as cleared.
     */
    protected T target;

    public SettingButtonViewHolderBinding2(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type, so construction stops part-way with later fields unset.
        target.tvButtoname = finder.findRequiredViewAsType(source, R.id.tv_buttoname,
                "field 'tvButtoname'", TextView.class);
        target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint,
                "field 'tvHint'", TextView.class);
        target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton,
                "field 'sbSwitchbutton'", SwitchButton.class);
        target.ll_line = finder.findRequiredViewAsType(source, R.id.ll_line,
            "field 'll_line'", LinearLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvButtoname = null;
        target.tvHint = null;
        target.sbSwitchbutton = null;
        target.ll_line = null;

        this.target = null;
    }
}
