/*
 * Binds the gift-editing screen's ten view fields. It wires seven of those views so that a tap
 * calls the activity's onViewClicked(v) with the tapped view. All seven listeners share one
 * method, so the activity must tell the taps apart by v, for example by its id. Each clickable
 * view is also kept in a private field here, because unbind first nulls the activity's fields and
 * then uses these fields to detach every listener. unbind may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TailorGiftCompileActivity;

public class TailorGiftCompileActivityBinding<T extends TailorGiftCompileActivity> implements Unbinder {
  protected T target;

  /**
   * The seven View fields below each hold one clickable view so its listener can be removed in
   * unbind. They are set only in the constructor and nulled only in unbind.
   */
  private View addgiftpicView;

  private View ivCleangiftnameView;

  private View tvGiftpriceView;

  private View llGiftpriceView;

  private View llGiftbackgroudView;

  private View ivTopbackView;

  private View tvRightView;

  public TailorGiftCompileActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivGiftpic = finder.findRequiredViewAsType(source, R.id.iv_giftpic, "field 'ivGiftpic'", ImageView.class);
    // One local is reused for each clickable lookup. The private field takes a copy of it before
    // the next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.addgiftpic, "field 'addgiftpic' and method 'onViewClicked'");
    // castView verifies that the found view is an ImageView, so the same instance is used for the
    // field and for the listener.
    target.addgiftpic = finder.castView(view, R.id.addgiftpic, "field 'addgiftpic'", ImageView.class);
    addgiftpicView = view;
    // A debounced listener drops repeat taps until it re-enables itself on the main thread, so a
    // double tap on add-picture triggers one onViewClicked(v).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name field gets no listener, so it has no saved View field and needs nothing beyond
    // nulling in unbind.
    target.etGiftname = finder.findRequiredViewAsType(source, R.id.et_giftname, "field 'etGiftname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleangiftname, "field 'ivCleangiftname' and method 'onViewClicked'");
    target.ivCleangiftname = finder.castView(view, R.id.iv_cleangiftname, "field 'ivCleangiftname'", ImageView.class);
    ivCleangiftnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_giftprice, "field 'tvGiftprice' and method 'onViewClicked'");
    target.tvGiftprice = finder.castView(view, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    tvGiftpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvGiftprice and llGiftprice are bound to separate ids, and each has its own listener. A tap
    // on either reaches onViewClicked(v) with that specific view.
    view = finder.findRequiredView(source, R.id.ll_giftprice, "field 'llGiftprice' and method 'onViewClicked'");
    target.llGiftprice = finder.castView(view, R.id.ll_giftprice, "field 'llGiftprice'", LinearLayout.class);
    llGiftpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftbackgroud, "field 'llGiftbackgroud' and method 'onViewClicked'");
    target.llGiftbackgroud = finder.castView(view, R.id.ll_giftbackgroud, "field 'llGiftbackgroud'", LinearLayout.class);
    llGiftbackgroudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title has no click handler, so it is bound like a plain field.
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from cn.smssdk.gui.R, not the app's R, and is used both to find the view and
    // to check its type.
    view = finder.findRequiredView(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGiftpic = null;
    target.addgiftpic = null;
    target.etGiftname = null;
    target.ivCleangiftname = null;
    target.tvGiftprice = null;
    target.llGiftprice = null;
    target.llGiftbackgroud = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;

    // Each captured-target listener is removed and its saved view dropped, in pairs. A clickable
    // view added above needs a matching pair here.
    addgiftpicView.setOnClickListener(null);
    addgiftpicView = null;
    ivCleangiftnameView.setOnClickListener(null);
    ivCleangiftnameView = null;
    tvGiftpriceView.setOnClickListener(null);
    tvGiftpriceView = null;
    llGiftpriceView.setOnClickListener(null);
    llGiftpriceView = null;
    llGiftbackgroudView.setOnClickListener(null);
    llGiftbackgroudView = null;
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // Cleared last, so the guard at the top catches a later call.
    this.target = null;
  }
}
