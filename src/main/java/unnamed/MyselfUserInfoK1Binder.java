/*
 * Wires the profile screen's views into a MyselfUserInfoActivityK1 and later releases them. The
 * constructor looks up each view by id in source through the Finder and stores it in a field of
 * target. Six of them (back, more, memo sound, more gifts, more honors and edit profile) also get
 * a debouncing click listener that forwards to target.onViewClicked, and the binder keeps those
 * six views so it can remove the listeners. unbind must follow the constructor exactly once: it
 * nulls every target field, detaches the six listeners, then drops target.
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

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Generic over T so the same binder serves any subclass of the activity; target stays set until
 * unbind.
 */
public class MyselfUserInfoK1Binder<T extends MyselfUserInfoActivityK1> implements Unbinder {
  protected T target;

  /**
   * These six view fields are kept only so unbind can clear the click listeners set in the
   * constructor.
   */
  private View backView;

  private View moreView;

  private View memosoundView;

  private View moreGiftsView;

  private View moreHonorsView;

  private View editUserinfoView;

  /**
   * Each required lookup throws if a view is absent from source or of the wrong class, so binding
   * either fills every field or stops partway with an exception.
   */
  public MyselfUserInfoK1Binder(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // temp_top_view and top_view are taken as plain View, so any view class under those ids is
    // accepted.
    target.temp_top_view = finder.findRequiredView(source, R.id.temp_top_view, "field 'temp_top_view'");
    target.top_view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.rl_base_top = finder.findRequiredViewAsType(source, R.id.rl_base_top, "field 'rl_base_top'", RelativeLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    // Clickable views are fetched once as View and then cast, so the same instance becomes the
    // field value and the listener owner; the description names both field and method for error
    // messages.
    View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept for unbind, which must remove this listener.
    backView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs a re-enable step
    // posted after the first, so a fast double tap reaches onViewClicked once; the tapped view is
    // passed on so the handler can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter captured by the listener, not the field, so
        // nulling this.target alone would not release it.
        target.onViewClicked(v);
      }
    });
    target.iv_back_has_bg = finder.findRequiredViewAsType(source, R.id.iv_back_has_bg, "field 'iv_back_has_bg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_more_has_bg = finder.findRequiredViewAsType(source, R.id.iv_more_has_bg, "field 'iv_more_has_bg'", ImageView.class);
    // This id comes from the cn.smssdk.gui R class rather than the app's own R, so the lookup
    // succeeds only if source holds a view with that id value.
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.info_flow_layout = finder.findRequiredViewAsType(source, R.id.info_flow_layout, "field 'info_flow_layout'", TagFlowLayout.class);
    target.tv_label_text = finder.findRequiredViewAsType(source, R.id.tv_label_text, "field 'tv_label_text'", TextView.class);
    target.label_flow_layout = finder.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'label_flow_layout'", TagFlowLayout.class);
    target.tv_introduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_charm_text = finder.findRequiredViewAsType(source, R.id.tv_charm_text, "field 'tv_charm_text'", TextView.class);
    target.tv_charm = finder.findRequiredViewAsType(source, R.id.tv_charm, "field 'tv_charm'", TextView.class);
    target.tv_connect_text = finder.findRequiredViewAsType(source, R.id.tv_connect_text, "field 'tv_connect_text'", TextView.class);
    target.tv_connect_rate = finder.findRequiredViewAsType(source, R.id.tv_connect_rate, "field 'tv_connect_rate'", TextView.class);
    target.tv_audio_price = finder.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tv_audio_price'", TextView.class);
    target.tv_video_price = finder.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tv_video_price'", TextView.class);
    target.ll_audio = finder.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.ll_video = finder.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    // osvContent must be the app's ObservableScrollView, or the cast throws.
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    view = finder.findRequiredView(source, R.id.iv_memosound, "field 'iv_memosound' and method 'onViewClicked'");
    target.iv_memosound = finder.castView(view, R.id.iv_memosound, "field 'iv_memosound'", ImageView.class);
    memosoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    // Same find, cast, keep and listen sequence as the back button, here with a SuperTextView.
    view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
    target.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    moreGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    moreHonorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    // Last clickable view; once it is set, all six listener views are non-null, which unbind
    // relies on.
    view = finder.findRequiredView(source, R.id.rb_editUserinfo, "field 'rbEditUserinfo' and method 'onViewClicked'");
    target.rbEditUserinfo = finder.castView(view, R.id.rb_editUserinfo, "field 'rbEditUserinfo'", RoundButton.class);
    editUserinfoView = view;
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
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled so the activity stops referencing the bound
    // views.
    target.ll_title = null;
    target.temp_top_view = null;
    target.top_view = null;
    target.rl_base_top = null;
    target.tvNickname = null;
    target.ivBack = null;
    target.iv_back_has_bg = null;
    target.ivMore = null;
    target.iv_more_has_bg = null;
    target.tv_name = null;
    target.ivHeader = null;
    target.info_flow_layout = null;
    target.tv_label_text = null;
    target.label_flow_layout = null;
    target.tv_introduce = null;
    target.tv_charm_text = null;
    target.tv_charm = null;
    target.tv_connect_text = null;
    target.tv_connect_rate = null;
    target.tv_audio_price = null;
    target.tv_video_price = null;
    target.ll_audio = null;
    target.ll_video = null;
    target.osvContent = null;
    target.headbanner = null;
    target.iv_memosound = null;
    target.rbLadyAge = null;
    target.rbManAge = null;
    target.rbID = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.stvMoregifts = null;
    target.easyrectclerviewGift = null;
    target.layoutGifts = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.layoutHonors = null;
    target.rbEditUserinfo = null;

    // Listeners are removed before the view references are dropped, because each listener holds
    // target and would keep the activity reachable from its views. The constructor must have
    // completed, since each of these views is dereferenced without a null check.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    memosoundView.setOnClickListener(null);
    memosoundView = null;
    moreGiftsView.setOnClickListener(null);
    moreGiftsView = null;
    moreHonorsView.setOnClickListener(null);
    moreHonorsView = null;
    editUserinfoView.setOnClickListener(null);
    editUserinfoView = null;

    // Clearing target last is what makes the guard above reject later unbind calls.
    this.target = null;
  }
}
