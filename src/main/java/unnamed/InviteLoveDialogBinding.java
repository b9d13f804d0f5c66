/*
 * Binds the dialog's avatar, identity row and label, name, reject and get-love texts, and three
 * round buttons for age, height and area into its fields. It sets no click listeners, so the
 * binding holds no view references of its own and unbind only nulls fields. The name's id is taken
 * from the cn.smssdk.gui R class.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.InviteLoveDialog;

public class InviteLoveDialogBinding<T extends InviteLoveDialog> implements Unbinder {
    protected T target;

    /**
     * target need not be final here because no listener captures it. Any missing id or wrong view
     * type throws at once.
     */
    public InviteLoveDialogBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
        target.ll_identity = finder.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
        target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
        target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_reject = finder.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", TextView.class);
        target.tv_get_love = finder.findRequiredViewAsType(source, R.id.tv_get_love, "field 'tv_get_love'", TextView.class);
        target.rb_age = finder.findRequiredViewAsType(source, R.id.rb_age, "field 'rb_age'", RoundButton.class);
        target.rb_height = finder.findRequiredViewAsType(source, R.id.rb_height, "field 'rb_height'", RoundButton.class);
        target.rb_area = finder.findRequiredViewAsType(source, R.id.rb_area, "field 'rb_area'", RoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is cleared at the end of the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.cir_head = null;
        target.ll_identity = null;
        target.tv_identity = null;
        target.tv_name = null;
        target.tv_reject = null;
        target.tv_get_love = null;
        target.rb_age = null;
        target.rb_height = null;
        target.rb_area = null;

        // Clearing target last is what triggers the guard above on any later call.
        this.target = null;
    }
}
