/*
 * Wires twelve views of a RandSendUserFragment into its fields when constructed, and clears the
 * same twelve fields in unbind(). Every lookup is required, so the source must hold each listed
 * id. After the single allowed unbind() call, the fragment keeps no references to these views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RandSendUserFragment;

public class RandSendUserFragmentBinding<T extends RandSendUserFragment> implements Unbinder {
  protected T target;

  public RandSendUserFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source or the view is not of
    // the given class, so binding stops at the first such view.
    target.civ_img = finder.findRequiredViewAsType(source, R.id.civ_img, "field 'civ_img'", CircleImageView.class);
    target.layout_sayhello_total = finder.findRequiredViewAsType(source, R.id.layout_sayhello_total, "field 'layout_sayhello_total'", LinearLayout.class);
    // Unlike the other ids, tv_nickname is resolved through cn.smssdk.gui.R, so the layout must
    // contain a view with the id from that resource class.
    target.tv_nickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.rb_age_girl = finder.findRequiredViewAsType(source, R.id.rb_age_girl, "field 'rb_age_girl'", RoundButton.class);
    target.rb_age_boy = finder.findRequiredViewAsType(source, R.id.rb_age_boy, "field 'rb_age_boy'", RoundButton.class);
    target.tv_local = finder.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.tv_line = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.layout_sayhello_text = finder.findRequiredViewAsType(source, R.id.layout_sayhello_text, "field 'layout_sayhello_text'", LinearLayout.class);
    target.tv_sayhello = finder.findRequiredViewAsType(source, R.id.tv_sayhello, "field 'tv_sayhello'", TextView.class);
    target.iv_sayhello = finder.findRequiredViewAsType(source, R.id.iv_sayhello, "field 'iv_sayhello'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind() sets target to null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ_img = null;
    target.layout_sayhello_total = null;
    target.tv_nickname = null;
    target.rb_age_girl = null;
    target.rb_age_boy = null;
    target.tv_local = null;
    target.tv_line = null;
    target.tv_id = null;
    target.tv_sign = null;
    target.layout_sayhello_text = null;
    target.tv_sayhello = null;
    target.iv_sayhello = null;

    this.target = null;
  }
}
