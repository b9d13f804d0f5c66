/*
 * Binds the views of an inflated layout to fields of a PersonalFragment3 and sends clicks on seven
 * of them to the fragment's single onViewClicked method. The constructor looks up each view by
 * resource id through the Finder and stores it in the matching target field. For each clickable
 * view it also keeps the View in a private field and attaches a debouncing listener. unbind()
 * undoes this: it nulls every target field, detaches the seven listeners and clears target, so a
 * second unbind() throws. The constructor must run after the layout exists, and unbind() before
 * the fragment outlives its views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.PersonalFragment3;

/**
 * T lets one binding serve PersonalFragment3 or any subclass, because every field is written
 * through the declared bound type.
 */
public class PersonalFragment3Binding<T extends PersonalFragment3> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as "already unbound" and
   * throws.
   */
  protected T target;

  // Views with click listeners, kept so unbind() can release them
  private View viewTvSetting;

  private View viewCivUserhead;

  private View viewLUserinfo;

  private View viewLayoutEarnedmoney;

  private View viewLlYuebiyue;

  private View viewLlVideopricesetting;

  private View viewLlSoundpricesetting;

  /**
   * source is whatever the Finder searches, such as an inflated root View. Each required lookup
   * throws when the id is absent or the view has a different class, so the layout must contain
   * every id below; otherwise construction stops partway with only the earlier fields set.
   */
  public PersonalFragment3Binding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string appears only in the failure message, naming the field and the handler
    // that needed this view.
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    // Kept apart from target.tvSetting because unbind() nulls the target field first and still
    // needs this reference to remove the listener.
    viewTvSetting = view;
    // Every clickable view here calls the same onViewClicked, so the fragment must tell them apart
    // by v.getId(). The debouncing listener ignores a click on any debounced view until the
    // re-enable posted after the previous click has run, which drops double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, not this.target, so the listener keeps the
        // fragment reachable until unbind() clears it from the view.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
    target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    viewCivUserhead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lluserinfo, "field 'lUserinfo' and method 'onViewClicked'");
    target.lUserinfo = finder.castView(view, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
    viewLUserinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener use findRequiredViewAsType, which finds and casts in one step. No raw
    // View is kept for them. This id comes from cn.smssdk.gui.R rather than com.mm.michat.R.
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
    target.btnEditdata = finder.findRequiredViewAsType(source, R.id.btn_editdata, "field 'btnEditdata'", RoundButton.class);
    // The requested class must match the view's real class in the layout, here RelativeLayout, or
    // castView throws.
    view = finder.findRequiredView(source, R.id.layout_earnedmoney, "field 'layoutEarnedmoney' and method 'onViewClicked'");
    target.layoutEarnedmoney = finder.castView(view, R.id.layout_earnedmoney, "field 'layoutEarnedmoney'", RelativeLayout.class);
    viewLayoutEarnedmoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEarnedmoneydesc = finder.findRequiredViewAsType(source, R.id.tv_earnedmoneydesc, "field 'tvEarnedmoneydesc'", TextView.class);
    target.tvEarnedmoney = finder.findRequiredViewAsType(source, R.id.tv_earnedmoney, "field 'tvEarnedmoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_yuebiyue, "field 'llYuebiyue' and method 'onViewClicked'");
    target.llYuebiyue = finder.castView(view, R.id.ll_yuebiyue, "field 'llYuebiyue'", RelativeLayout.class);
    viewLlYuebiyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
    target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_rechargemoney, "field 'tvRechargemoney'", TextView.class);
    target.rlBoxmenu = finder.findRequiredViewAsType(source, R.id.rl_boxmenu, "field 'rlBoxmenu'", RelativeLayout.class);
    // The three RecyclerViews are only stored; any adapter or layout manager must be set by the
    // fragment after binding.
    target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
    target.rlLinemenu = finder.findRequiredViewAsType(source, R.id.rl_linemenu, "field 'rlLinemenu'", RelativeLayout.class);
    target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
    target.rlLinemenu2 = finder.findRequiredViewAsType(source, R.id.rl_linemenu2, "field 'rlLinemenu2'", RelativeLayout.class);
    target.rlvLinemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlvLinemenu2'", RecyclerView.class);
    target.rlAdbanner = finder.findRequiredViewAsType(source, R.id.rl_adbanner, "field 'rlAdbanner'", RelativeLayout.class);
    // The banner is bound like any plain view; unbind() nulls it, so code using it after unbind()
    // sees null.
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    target.llLadyPricesetting = finder.findRequiredViewAsType(source, R.id.ll_lady_pricesetting, "field 'llLadyPricesetting'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
    target.llVideopricesetting = finder.castView(view, R.id.ll_videopricesetting, "field 'llVideopricesetting'", RelativeLayout.class);
    viewLlVideopricesetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    target.videohinttext = finder.findRequiredViewAsType(source, R.id.videohinttext, "field 'videohinttext'", TextView.class);
    // The SwitchButton fields get no listener here, so toggle handling has to be attached by the
    // fragment itself.
    target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.ll_soundpricesetting, "field 'llSoundpricesetting' and method 'onViewClicked'");
    target.llSoundpricesetting = finder.castView(view, R.id.ll_soundpricesetting, "field 'llSoundpricesetting'", RelativeLayout.class);
    viewLlSoundpricesetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    target.soundhinttext = finder.findRequiredViewAsType(source, R.id.soundhinttext, "field 'soundhinttext'", TextView.class);
    target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
    target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
    target.sbCharpricecid = finder.findRequiredViewAsType(source, R.id.sb_charpricecid, "field 'sbCharpricecid'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    // Read once into a local so the null check and all following writes use the same reference.
    T target = this.target;
    // A repeated call fails loudly instead of touching the fragment a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these drops the fragment's references to views that are about to be destroyed. Any
    // field added to the constructor must also be cleared here, or it keeps a stale view.
    target.tvSetting = null;
    target.civUserhead = null;
    target.lUserinfo = null;
    target.tvNickname = null;
    target.rbLadyverify = null;
    target.llCarmen = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.tvUsernum = null;
    target.btnEditdata = null;
    target.layoutEarnedmoney = null;
    target.tvEarnedmoneydesc = null;
    target.tvEarnedmoney = null;
    target.llYuebiyue = null;
    target.tvRechargemoneydesc = null;
    target.tvRechargemoney = null;
    target.rlBoxmenu = null;
    target.rlvBoxmenu = null;
    target.rlLinemenu = null;
    target.rlvLinemenu = null;
    target.rlLinemenu2 = null;
    target.rlvLinemenu2 = null;
    target.rlAdbanner = null;
    target.adbanner = null;
    target.llLadyPricesetting = null;
    target.llVideopricesetting = null;
    target.tvVideoprice = null;
    target.videohinttext = null;
    target.sbVideopricecid = null;
    target.llSoundpricesetting = null;
    target.tvSoundprice = null;
    target.soundhinttext = null;
    target.sbSoundpricecid = null;
    target.charhinttext = null;
    target.sbCharpricecid = null;

    // Removing the listener breaks the view-to-fragment link held by the anonymous class. These
    // cached views are set by a completed constructor, so they are not null-checked.
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewCivUserhead.setOnClickListener(null);
    viewCivUserhead = null;
    viewLUserinfo.setOnClickListener(null);
    viewLUserinfo = null;
    viewLayoutEarnedmoney.setOnClickListener(null);
    viewLayoutEarnedmoney = null;
    viewLlYuebiyue.setOnClickListener(null);
    viewLlYuebiyue = null;
    viewLlVideopricesetting.setOnClickListener(null);
    viewLlVideopricesetting = null;
    viewLlSoundpricesetting.setOnClickListener(null);
    viewLlSoundpricesetting = null;

    // Cleared last so that a later unbind() reaches the exception above.
    this.target = null;
  }
}
