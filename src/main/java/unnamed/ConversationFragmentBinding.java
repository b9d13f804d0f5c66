/*
 * Looks up the conversation screen's views in a source object through a ButterKnife Finder and
 * stores them in the fragment's fields. Clicks on iv_right are sent to the fragment's
 * onViewClicked(View). The constructor does every lookup at once and fails fast if a required view
 * is missing or has the wrong type. unbind reverses this by nulling the fields, detaching the
 * click listener and dropping the target, and it may be called only once per binding.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ConversationFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConversationFragmentBinding<T extends ConversationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ivRight so unbind can still detach the listener after the fragment's
   * fields have been nulled.
   */
  private View ivRightView;

  public ConversationFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.converMagicIndicator = finder.findRequiredViewAsType(source, R.id.conver_magic_indicator, "field 'converMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This id comes from cn.smssdk.gui.R rather than the app's R class, but the lookup still
    // searches the same source.
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_msg_right, "field 'recyclerView'", RecyclerView.class);
    target.rl_bulletchat = finder.findRequiredViewAsType(source, R.id.rl_bulletchat, "field 'rl_bulletchat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.converMagicIndicator = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerView = null;
    target.rl_bulletchat = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
