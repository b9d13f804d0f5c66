/*
 * Binds four views into the fields of a RandSendUserActivity.RandSendUserViewHolder and clears
 * them on unbind; it attaches no listeners, so unbind only nulls fields.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

public class RandSendUserViewHolderBinding<T extends RandSendUserActivity.RandSendUserViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails if source lacks the id or holds a different view type. The nickname id
     * comes from the cn.smssdk.gui R class.
     */
    public RandSendUserViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", RoundImageView.class);
        target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
        target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws if unbind already ran, because target is cleared at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rivHeadpho = null;
        target.cbIsselected = null;
        target.tvNickname = null;
        target.rlItem = null;

        this.target = null;
    }
}
