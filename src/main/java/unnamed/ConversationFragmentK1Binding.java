/*
 * Binds a ConversationFragmentK1 instance's views from a source object. These are a label
 * RecyclerView, a notice layout with two clickable views, an EasyRecyclerView list, a WebView, the
 * status image, title and unread count. Only goto_setting and tv_persionhint get debounced
 * listeners, and both forward the tapped View to the fragment's onViewClicked. unbind nulls all
 * nine fragment fields, detaches the two listeners through the references saved here, and clears
 * the target, so a second call throws.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ConversationFragmentK1;

public class ConversationFragmentK1Binding<T extends ConversationFragmentK1> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove this view's listener after target.gotoSetting is set to null.
   */
  private View gotoSettingView;

  private View persionhintView;

  /**
   * Any missing id or type mismatch throws IllegalStateException partway through, which leaves the
   * earlier fields set and returns no binding to unbind them.
   */
  public ConversationFragmentK1Binding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view_label = finder.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recycler_view_label'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.goto_setting, "field 'gotoSetting' and method 'onViewClicked'");
    target.gotoSetting = finder.castView(view, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    gotoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_persionhint, "field 'tvPersionhint' and method 'onViewClicked'");
    target.tvPersionhint = finder.castView(view, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    persionhintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    // This recyclerView field is an EasyRecyclerView, unlike the plain RecyclerView bound to
    // recycler_view_label above.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view_label = null;
    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.noticeLayout = null;
    target.recyclerView = null;
    target.webview = null;
    target.ivStatusbg = null;
    target.singletitle = null;
    target.tvUnreader = null;

    // Only the two views with listeners need this step; the other seven fields are only nulled.
    gotoSettingView.setOnClickListener(null);
    gotoSettingView = null;
    persionhintView.setOnClickListener(null);
    persionhintView = null;

    this.target = null;
  }
}
