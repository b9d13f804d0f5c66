/*
 * Binds the views of a conversation screen into a ConversationFragmentforfengliao instance. It
 * makes plain lookups for the status image, title, unread count, notice layout, device icon and
 * two EasyRecyclerView lists, and wires five clickable views whose debounced listeners call back
 * into the fragment. Four of the clickable views also fill a fragment field, while layout_closeimg
 * is bound only for its click. Each clickable view is also held in a private field here, so unbind
 * can remove its listener after the fragment's fields are cleared.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ConversationFragmentforfengliao;

public class ConversationFragmentForFengliaoBinding<T extends ConversationFragmentforfengliao> implements Unbinder {
  protected T target;

  private View ivFriendView;

  private View gotoSettingView;

  private View persionhintView;

  private View ivSearchView;

  /**
   * Holds layout_closeimg, which has no matching field on the fragment, so this reference is the
   * only way unbind can reach it to remove its listener.
   */
  private View closeImgView;

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field or method when the
   * id is absent from source or the view has the wrong type. A layout change that drops or retypes
   * any of these ids therefore fails here, at bind time, rather than later at first use.
   */
  public ConversationFragmentForFengliaoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    View view;
    // Using findRequiredView and then castView lets one View serve both as the typed fragment
    // field and as the untyped reference saved for unbind.
    view = finder.findRequiredView(source, R.id.iv_friend, "field 'ivFriend' and method 'onViewClicked'");
    target.ivFriend = finder.castView(view, R.id.iv_friend, "field 'ivFriend'", ImageView.class);
    ivFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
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
    target.adContentRecyclerView = finder.findRequiredViewAsType(source, R.id.easyrectclerview_adcontent, "field 'adContentRecyclerView'", EasyRecyclerView.class);
    target.ivDevice = finder.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, this one calls the no-argument onViewClicked, so the fragment
        // receives no View from this tap.
        target.onViewClicked();
      }
    });
    target.messageContentRecyclerView = finder.findRequiredViewAsType(source, R.id.easyrectclerview_messagecontent, "field 'messageContentRecyclerView'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.layout_closeimg, "method 'onViewClicked'");
    closeImgView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.singletitle = null;
    target.tvUnreader = null;
    target.ivFriend = null;
    target.noticeLayout = null;
    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.adContentRecyclerView = null;
    target.ivDevice = null;
    target.ivSearch = null;
    target.messageContentRecyclerView = null;

    // Listeners are removed through the saved references, not through the target fields, because
    // those fields were already set to null above.
    ivFriendView.setOnClickListener(null);
    ivFriendView = null;
    gotoSettingView.setOnClickListener(null);
    gotoSettingView = null;
    persionhintView.setOnClickListener(null);
    persionhintView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;

    // Clearing target last marks the binding as spent, so any later unbind call throws at the
    // check at the top.
    this.target = null;
  }
}
