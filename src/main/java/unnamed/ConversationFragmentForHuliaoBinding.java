/*
 * Binds a ConversationFragmentforhuliao instance's views from a source object. It covers the
 * status image, title, unread count, notice layout and message EasyRecyclerView, plus four
 * clickable views whose debounced listeners forward taps to the fragment. The constructor fills
 * the fragment's fields and keeps its own reference to each clickable view. unbind clears the
 * fields, then uses those references to detach the listeners, and then drops the target, so it
 * works only once.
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
import com.mm.michat.home.ui.fragment.ConversationFragmentforhuliao;

public class ConversationFragmentForHuliaoBinding<T extends ConversationFragmentforhuliao> implements Unbinder {
  protected T target;

  /**
   * Each of the four View fields mirrors a clickable fragment field, so unbind can detach its
   * listener once the fragment's copy is null.
   */
  private View ivFriendView;

  private View gotoSettingView;

  private View persionhintView;

  private View ivSearchView;

  /**
   * Every lookup is required: a missing id or a view of an unexpected class throws
   * IllegalStateException with the quoted description, and no binding is returned.
   */
  public ConversationFragmentForHuliaoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    View view;
    // The description names both the field and the method, so a failed lookup reports that the
    // click binding broke as well as the field.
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
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The search icon calls the no-argument onViewClicked, while the other three clickable
        // views pass the tapped View.
        target.onViewClicked();
      }
    });
    target.messageContentRecyclerView = finder.findRequiredViewAsType(source, R.id.easyrectclerview_messagecontent, "field 'messageContentRecyclerView'", EasyRecyclerView.class);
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
    target.ivSearch = null;
    target.messageContentRecyclerView = null;

    // The order here matters: the fragment fields are already null, so only these saved references
    // can still reach the views to remove their listeners.
    ivFriendView.setOnClickListener(null);
    ivFriendView = null;
    gotoSettingView.setOnClickListener(null);
    gotoSettingView = null;
    persionhintView.setOnClickListener(null);
    persionhintView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    // After this, a repeat unbind throws IllegalStateException.
    this.target = null;
  }
}
