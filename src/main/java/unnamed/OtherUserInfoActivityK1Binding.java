/*
 * Wires a user profile screen to its layout. The constructor looks up about three dozen views by
 * resource ID, stores each one in a field of the activity, and gives eleven of them debounced
 * click listeners. Every listener forwards the clicked view to the activity's single onViewClicked
 * method. The binding keeps its own reference to each clickable view so that unbind can detach
 * those listeners after it nulls the activity's fields. unbind must run once, after construction
 * has finished.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.home.ui.widget.ObservableScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OtherUserInfoActivityK1Binding<T extends OtherUserInfoActivityK1> implements Unbinder {
  protected T target;

  /**
   * Each of these private View fields holds one clickable view found in the constructor. unbind
   * reads them to call setOnClickListener(null), then sets each one to null. They stay separate
   * from the activity's typed fields, which unbind clears first.
   */
  private View llTitleView;

  private View ivBackView;

  private View ivBackHasBgView;

  private View ivMoreView;

  private View ivMoreHasBgView;

  private View ivMemosoundView;

  private View llFollowView;

  private View btvSayhelloView;

  private View btvChatView;

  private View btvPhoneView;

  private View btvVideoView;

  /**
   * target is final so the anonymous listeners below can capture it. Each listener therefore calls
   * back into the same activity instance that was passed in, not into this.target, which unbind
   * later sets to null.
   */
  public OtherUserInfoActivityK1Binding(final T target, Finder finder, Object source) {
    this.target = target;

    // The same local is reused for every clickable view. It briefly holds the raw View before the
    // typed cast and before the view is copied into its private field.
    View view;
    target.myScrollview = finder.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", ObservableScrollView.class);
    target.lineAddNavigationFixation = finder.findRequiredViewAsType(source, R.id.line_add_navigation_fixation, "field 'lineAddNavigationFixation'", LinearLayout.class);
    target.lineAddNavigationSuspension = finder.findRequiredViewAsType(source, R.id.line_add_navigation_suspension, "field 'lineAddNavigationSuspension'", LinearLayout.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    // Views with a click handler are found in two steps, findRequiredView and then castView,
    // rather than with findRequiredViewAsType. The untyped reference is then available both for
    // the field and for attaching the listener. The description names the field and the method, so
    // a missing view reports both.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title' and method 'onViewClicked'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    llTitleView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been reset on the main thread, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven handlers pass the clicked view, so onViewClicked has to tell the buttons
        // apart by the view it receives, for example by its ID.
        target.onViewClicked(clickedView);
      }
    });
    // These two are stored as plain View, so no class check is applied, only the check that the
    // view exists.
    target.temp_top_view = finder.findRequiredView(source, R.id.temp_top_view, "field 'temp_top_view'");
    target.top_view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.rl_base_top = finder.findRequiredViewAsType(source, R.id.rl_base_top, "field 'rl_base_top'", RelativeLayout.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_has_bg, "field 'iv_back_has_bg' and method 'onViewClicked'");
    target.iv_back_has_bg = finder.castView(view, R.id.iv_back_has_bg, "field 'iv_back_has_bg'", ImageView.class);
    ivBackHasBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more_has_bg, "field 'iv_more_has_bg' and method 'onViewClicked'");
    target.iv_more_has_bg = finder.castView(view, R.id.iv_more_has_bg, "field 'iv_more_has_bg'", ImageView.class);
    ivMoreHasBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This ID comes from the cn.smssdk.gui R class rather than the app's own R, so the lookup
    // depends on that resource ID existing in the inflated layout.
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", RoundButton.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    view = finder.findRequiredView(source, R.id.iv_memosound, "field 'ivMemosound' and method 'onViewClicked'");
    target.ivMemosound = finder.castView(view, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    ivMemosoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.ivIconFollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconFollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = finder.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field and the ID use the spelling sayhellow, while the private holder field uses
    // sayhello. Only the quoted strings appear in error messages.
    view = finder.findRequiredView(source, R.id.btv_sayhellow, "field 'btvSayhellow' and method 'onViewClicked'");
    target.btvSayhellow = finder.castView(view, R.id.btv_sayhellow, "field 'btvSayhellow'", RoundButton.class);
    btvSayhelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_chat, "field 'btvChat' and method 'onViewClicked'");
    target.btvChat = finder.castView(view, R.id.btv_chat, "field 'btvChat'", RoundButton.class);
    btvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_phone, "field 'btvPhone' and method 'onViewClicked'");
    target.btvPhone = finder.castView(view, R.id.btv_phone, "field 'btvPhone'", RoundButton.class);
    btvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_video, "field 'btvVideo' and method 'onViewClicked'");
    target.btvVideo = finder.castView(view, R.id.btv_video, "field 'btvVideo'", RoundButton.class);
    btvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last two views have no click handler and are looked up with a typed lookup. If either is
    // absent, construction stops here with an exception after all the earlier listeners have been
    // attached.
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local lets the null check and the clearing below work on one
    // reference. The target stays null after the first unbind, so a second call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field releases the activity's references to the layout. Code in the
    // activity that runs after unbind and touches these fields will see null.
    target.myScrollview = null;
    target.lineAddNavigationFixation = null;
    target.lineAddNavigationSuspension = null;
    target.mainMagicIndicator = null;
    target.ll_title = null;
    target.temp_top_view = null;
    target.top_view = null;
    target.rl_base_top = null;
    target.tvFriendtitle = null;
    target.tvFriend = null;
    target.ivBack = null;
    target.iv_back_has_bg = null;
    target.ivMore = null;
    target.iv_more_has_bg = null;
    target.tv_name = null;
    target.rbLadyverify = null;
    target.headbanner = null;
    target.ivMemosound = null;
    target.rbLadyAge = null;
    target.rbManAge = null;
    target.rbID = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.ivIconFollow = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.btvSayhellow = null;
    target.btvChat = null;
    target.btvPhone = null;
    target.btvVideo = null;
    target.llBottom = null;
    target.viewPager = null;

    // Setting each listener to null removes the anonymous listener that holds the activity. Each
    // private field is then cleared. These calls would throw if a field were already null, which
    // cannot happen here because the null check above prevents a repeated unbind.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBackHasBgView.setOnClickListener(null);
    ivBackHasBgView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivMoreHasBgView.setOnClickListener(null);
    ivMoreHasBgView = null;
    ivMemosoundView.setOnClickListener(null);
    ivMemosoundView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    btvSayhelloView.setOnClickListener(null);
    btvSayhelloView = null;
    btvChatView.setOnClickListener(null);
    btvChatView = null;
    btvPhoneView.setOnClickListener(null);
    btvPhoneView = null;
    btvVideoView.setOnClickListener(null);
    btvVideoView = null;

    // Set last, so the binding counts as cleared only after both the fields and the listeners have
    // been released.
    this.target = null;
  }
}
