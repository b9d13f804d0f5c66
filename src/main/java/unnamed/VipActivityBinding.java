/*
 * Binds five views of the VIP screen by resource id: a ScrollView, a WebView, a RelativeLayout, a
 * status TextView and a recycler list. It sets no click listeners and nulls the five fields on
 * unbind. Construct once; unbind at most once.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipActivity;

public class VipActivityBinding<T extends VipActivity> implements Unbinder {

  protected T target;

  public VipActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.svUserinfo = finder.findRequiredViewAsType(source, R.id.sv_userinfo,
        "field 'svUserinfo'", ScrollView.class);
    // The WebView is looked up under R.id.mainadurl, while the description names field 'wvAd', so
    // a missing view is reported by field name.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.mainadurl,"field 'wvAd'", WebView.class);
    target.layoutUserinfo = finder.findRequiredViewAsType(source, R.id.layout_userinfo,
        "field 'layoutUserinfo'", RelativeLayout.class);
    target.tvStatutext = finder.findRequiredViewAsType(source, R.id.tv_statutext,
        "field 'tvStatutext'", TextView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview,
        "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svUserinfo = null;
    target.wvAd = null;
    target.layoutUserinfo = null;
    target.tvStatutext = null;
    target.easyrectclerview = null;

    // Clearing target last makes any later unbind call throw instead of repeating the work.
    this.target = null;
  }
}
