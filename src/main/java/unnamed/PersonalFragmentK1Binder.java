/*
 * Binds the fragment's header, balance, menu and price-setting views into its fields, and attaches
 * one debounced click listener to each of seven clickable views. Every listener forwards to the
 * fragment's single onViewClicked with the clicked view. Each clickable view is also kept in a
 * private field of this binder, so unbind can null the fragment's fields and still detach those
 * listeners. Unbind runs once; a second call throws.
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
import com.mm.michat.home.ui.fragment.PersonalFragmentK1;

public class PersonalFragmentK1Binder<T extends PersonalFragmentK1> implements Unbinder {
  protected T target;

  /**
   * Holds the settings icon apart from the fragment's field so its listener can still be removed
   * after that field is nulled; the six fields below serve the same purpose.
   */
  private View settingView;

  private View userheadView;

  private View userinfoView;

  private View earnedMoneyView;

  private View yuebiyueView;

  private View videoPriceSettingView;

  private View soundPriceSettingView;

  /**
   * target is final so the anonymous listeners below can capture it; they call the fragment
   * through that captured reference.
   */
  public PersonalFragmentK1Binder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView fetches the view once, castView checks
    // its type for the field, and that same instance receives the listener.
    View view;
    target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
    target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_rechargemoney, "field 'tvRechargemoney'", TextView.class);
    target.tvChargeHint = finder.findRequiredViewAsType(source, R.id.tv_charge_hint, "field 'tvChargeHint'", RoundButton.class);
    // The description names both the field and the click method, so a missing view reports both
    // bindings in the error.
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
    target.iv_setting = finder.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    settingView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks and forwards the accepted
    // one through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views route here with the clicked view, so the fragment must tell
        // them apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
    target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    userheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lluserinfo, "field 'lUserinfo' and method 'onViewClicked'");
    target.lUserinfo = finder.castView(view, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
    userinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname id comes from cn.smssdk.gui.R rather than the app's R, so the layout must use
    // that resource id.
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_earnedmoney, "field 'layoutEarnedmoney' and method 'onViewClicked'");
    // The layout must have a RelativeLayout here; castView throws if the view has another type.
    target.layoutEarnedmoney = finder.castView(view, R.id.layout_earnedmoney, "field 'layoutEarnedmoney'", RelativeLayout.class);
    earnedMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEarnedmoneydesc = finder.findRequiredViewAsType(source, R.id.tv_earnedmoneydesc, "field 'tvEarnedmoneydesc'", TextView.class);
    target.tvEarnedmoney = finder.findRequiredViewAsType(source, R.id.tv_earnedmoney, "field 'tvEarnedmoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_yuebiyue, "field 'llYuebiyue' and method 'onViewClicked'");
    target.llYuebiyue = finder.castView(view, R.id.ll_yuebiyue, "field 'llYuebiyue'", RelativeLayout.class);
    yuebiyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBoxmenu = finder.findRequiredViewAsType(source, R.id.rl_boxmenu, "field 'rlBoxmenu'", RelativeLayout.class);
    target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
    target.rlLinemenu = finder.findRequiredViewAsType(source, R.id.rl_linemenu, "field 'rlLinemenu'", RelativeLayout.class);
    target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
    target.rlLinemenu2 = finder.findRequiredViewAsType(source, R.id.rl_linemenu2, "field 'rlLinemenu2'", RelativeLayout.class);
    target.rlvLinemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlvLinemenu2'", RecyclerView.class);
    target.llLadyPricesetting = finder.findRequiredViewAsType(source, R.id.ll_lady_pricesetting, "field 'llLadyPricesetting'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
    // The video price row is both a typed field and a click target, like the sound row below.
    target.llVideopricesetting = finder.castView(view, R.id.ll_videopricesetting, "field 'llVideopricesetting'", RelativeLayout.class);
    videoPriceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    target.videohinttext = finder.findRequiredViewAsType(source, R.id.videohinttext, "field 'videohinttext'", TextView.class);
    // The switch is bound as a field only; no listener is attached here, so any toggle handling
    // lives in the fragment.
    target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.ll_soundpricesetting, "field 'llSoundpricesetting' and method 'onViewClicked'");
    target.llSoundpricesetting = finder.castView(view, R.id.ll_soundpricesetting, "field 'llSoundpricesetting'", RelativeLayout.class);
    soundPriceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    target.soundhinttext = finder.findRequiredViewAsType(source, R.id.soundhinttext, "field 'soundhinttext'", TextView.class);
    target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
    // The text-chat price row gets a field but no click listener, unlike the video and sound rows.
    target.llCharpricesetting = finder.findRequiredViewAsType(source, R.id.ll_charpricesetting, "field 'llCharpricesetting'", RelativeLayout.class);
    target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
    target.sbCharpricecid = finder.findRequiredViewAsType(source, R.id.sb_charpricecid, "field 'sbCharpricecid'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRechargemoneydesc = null;
    target.tvRechargemoney = null;
    target.tvChargeHint = null;
    target.iv_setting = null;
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
    target.layoutEarnedmoney = null;
    target.tvEarnedmoneydesc = null;
    target.tvEarnedmoney = null;
    target.llYuebiyue = null;
    target.rlBoxmenu = null;
    target.rlvBoxmenu = null;
    target.rlLinemenu = null;
    target.rlvLinemenu = null;
    target.rlLinemenu2 = null;
    target.rlvLinemenu2 = null;
    target.llLadyPricesetting = null;
    target.llVideopricesetting = null;
    target.tvVideoprice = null;
    target.videohinttext = null;
    target.sbVideopricecid = null;
    target.llSoundpricesetting = null;
    target.tvSoundprice = null;
    target.soundhinttext = null;
    target.sbSoundpricecid = null;
    target.llCharpricesetting = null;
    target.charhinttext = null;
    target.sbCharpricecid = null;

    // Fields are nulled before listeners are removed, which works only because the private view
    // fields still hold the views; detaching also drops each listener's captured fragment
    // reference.
    settingView.setOnClickListener(null);
    settingView = null;
    userheadView.setOnClickListener(null);
    userheadView = null;
    userinfoView.setOnClickListener(null);
    userinfoView = null;
    earnedMoneyView.setOnClickListener(null);
    earnedMoneyView = null;
    yuebiyueView.setOnClickListener(null);
    yuebiyueView = null;
    videoPriceSettingView.setOnClickListener(null);
    videoPriceSettingView = null;
    soundPriceSettingView.setOnClickListener(null);
    soundPriceSettingView = null;

    // Clearing the target last lets the check at the top reject a repeated unbind.
    this.target = null;
  }
}
