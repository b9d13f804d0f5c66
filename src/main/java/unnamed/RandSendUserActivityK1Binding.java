/*
 * Binds eleven views of RandSendUserActivityK1 from the source into its fields: a recycler list,
 * an edit field, a round button, two layouts, three images and three text views. Unbind nulls the
 * same eleven fields and then the target. No listeners are registered, so there is nothing else to
 * detach.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivityK1;

public class RandSendUserActivityK1Binding<T extends RandSendUserActivityK1> implements Unbinder {
  protected T target;

  public RandSendUserActivityK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // The spinner_layout id is bound as a RelativeLayout together with its choice text and arrow
    // image. No Spinner view is looked up in this binding.
    target.spinner_layout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinner_layout'", RelativeLayout.class);
    target.tv_choose_content = finder.findRequiredViewAsType(source, R.id.tv_choose_content, "field 'tv_choose_content'", TextView.class);
    target.iv_arrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    // Order matters only for errors: the first id absent from the source's layout throws, and the
    // fields after it stay unset.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.llSaydialog = finder.findRequiredViewAsType(source, R.id.ll_saydialog, "field 'llSaydialog'", RelativeLayout.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivBgrandsend = finder.findRequiredViewAsType(source, R.id.iv_bgrandsend, "field 'ivBgrandsend'", ImageView.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    target.txtSetSwitch = finder.findRequiredViewAsType(source, R.id.txt_set_switch, "field 'txtSetSwitch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner_layout = null;
    target.tv_choose_content = null;
    target.iv_arrow = null;
    target.easyrectclerview = null;
    target.etSayhellow = null;
    target.rbSendmessage = null;
    target.llSaydialog = null;
    target.ivClose = null;
    target.ivBgrandsend = null;
    target.txtChangeRecommand = null;
    target.txtSetSwitch = null;

    // Dropping target last leaves the activity free of any reference from this binding.
    this.target = null;
  }
}
