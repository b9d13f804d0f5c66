/*
 * Connects the views of PersonalFragmentXiangqin's layout to the fragment's fields, wires ten of
 * them to its onViewClicked handler, and undoes all of this in unbind. The constructor looks up
 * each view by id in layout order. For each clickable view it also keeps the view in a private
 * field, so that unbind can later remove the listener. unbind clears the fragment's fields,
 * detaches and forgets the ten listener views, and finally drops the target, after which any
 * further unbind call throws.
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
import com.mm.michat.R;
import com.mm.michat.collect.fragment.PersonalFragmentXiangqin;
import com.mm.michat.home.ui.widget.ObservableScrollView;

public class PersonalFragmentXiangqinBinding<T extends PersonalFragmentXiangqin> implements Unbinder {
  protected T target;

  /**
   * This field and the nine below hold the views that received click listeners; they exist so
   * unbind can still reach those views after the fragment's own fields have been nulled.
   */
  private View settingView;

  private View taskCenterView;

  private View userInfoView;

  private View friendView;

  private View forceView;

  private View fansView;

  private View visitView;

  private View buyView;

  private View vipView;

  private View copyView;

  /**
   * Every lookup is required: if an id is absent, the finder fails and construction stops there,
   * leaving the fields and listeners set up before it in place.
   */
  public PersonalFragmentXiangqinBinding(T target, Finder finder, Object source) {
    this.target = target;

    // One scratch variable is reused for each clickable view, because the same view must be both
    // cast into the field and given a listener.
    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // The description names both the field and onViewClicked, so a lookup error reports every
    // binding that depended on this id.
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView checks the view already found against ImageView instead of searching again.
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // Saved before the listener is attached, so unbind can later detach it.
    settingView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread. In ButterKnife that flag is shared by all such listeners, so a fast second tap on
    // any of these ten views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method with the clicked view, so onViewClicked must tell
        // them apart, for example by v.getId(); a new clickable view added here needs its id
        // handled there too.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_taskcenter, "field 'ivTaskcenter' and method 'onViewClicked'");
    target.ivTaskcenter = finder.castView(view, R.id.iv_taskcenter, "field 'ivTaskcenter'", ImageView.class);
    taskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSetting = finder.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    // tvNickname's id comes from cn.smssdk.gui.R, not the app's R class.
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rbLady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rbLady'", RoundButton.class);
    target.rbMan = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RoundButton.class);
    target.ivGradeIcon = finder.findRequiredViewAsType(source, R.id.iv_grade_icon, "field 'ivGradeIcon'", ImageView.class);
    target.llLevel = finder.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.llLevelBg = finder.findRequiredViewAsType(source, R.id.ll_level_bg, "field 'llLevelBg'", LinearLayout.class);
    target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
    // lluserinfo is the third clickable view and is stored in userInfoView.
    view = finder.findRequiredView(source, R.id.lluserinfo, "field 'lluserinfo' and method 'onViewClicked'");
    target.lluserinfo = finder.castView(view, R.id.lluserinfo, "field 'lluserinfo'", LinearLayout.class);
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvNumFriend = finder.findRequiredViewAsType(source, R.id.tv_num_friend, "field 'tvNumFriend'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onViewClicked'");
    target.llFriend = finder.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumForce = finder.findRequiredViewAsType(source, R.id.tv_num_force, "field 'tvNumForce'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_force, "field 'llForce' and method 'onViewClicked'");
    target.llForce = finder.castView(view, R.id.ll_force, "field 'llForce'", LinearLayout.class);
    forceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumFans = finder.findRequiredViewAsType(source, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumVisit = finder.findRequiredViewAsType(source, R.id.tv_num_visit, "field 'tvNumVisit'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_visit, "field 'llVisit' and method 'onViewClicked'");
    target.llVisit = finder.castView(view, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    visitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the friend, force, fans and visit rows, llBuy and ll_vip have no count TextView bound
    // just before them.
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onViewClicked'");
    target.ll_vip = finder.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fields from here to tv_copy are plain lookups with no listener, so unbind only has to
    // null them.
    target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
    target.ll_menu = finder.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", RelativeLayout.class);
    target.ll_one = finder.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", RelativeLayout.class);
    target.ll_two = finder.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", RelativeLayout.class);
    target.ll_third = finder.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", RelativeLayout.class);
    target.ll_four = finder.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", RelativeLayout.class);
    target.rlv_box = finder.findRequiredViewAsType(source, R.id.rlv_box, "field 'rlv_box'", RecyclerView.class);
    target.rlv_menu = finder.findRequiredViewAsType(source, R.id.rlv_menu, "field 'rlv_menu'", RecyclerView.class);
    target.rlv_one = finder.findRequiredViewAsType(source, R.id.rlv_one, "field 'rlv_one'", RecyclerView.class);
    target.rlv_two = finder.findRequiredViewAsType(source, R.id.rlv_two, "field 'rlv_two'", RecyclerView.class);
    target.rlv_third = finder.findRequiredViewAsType(source, R.id.rlv_third, "field 'rlv_third'", RecyclerView.class);
    target.rlv_four = finder.findRequiredViewAsType(source, R.id.rlv_four, "field 'rlv_four'", RecyclerView.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.iv_verified = finder.findRequiredViewAsType(source, R.id.iv_verified, "field 'iv_verified'", ImageView.class);
    target.ll_ladyverify = finder.findRequiredViewAsType(source, R.id.ll_ladyverify, "field 'll_ladyverify'", LinearLayout.class);
    // tv_copy is the tenth and last clickable view, and the only one bound after the RecyclerView
    // and scroll-view lookups.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onViewClicked'");
    target.tv_copy = finder.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four image fields at the end are found by id only; their order affects nothing except
    // where a missing id would stop construction.
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedcarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedcarmen'", ImageView.class);
  }

  /**
   * Must be called at most once, and only after the constructor has completed, because it relies
   * on every saved click view being non-null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The local copy is checked so that a repeated unbind fails fast here, instead of throwing a
    // NullPointerException on the saved views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the fragment holds no reference to the bound views after unbind.
    // The list mirrors the constructor, assignment for assignment.
    target.ivStatusbg = null;
    target.ivSetting = null;
    target.ivTaskcenter = null;
    target.tvSetting = null;
    target.civUserhead = null;
    target.tvNickname = null;
    target.rbLady = null;
    target.rbMan = null;
    target.ivGradeIcon = null;
    target.llLevel = null;
    target.llLevelBg = null;
    target.tvUsernum = null;
    target.lluserinfo = null;
    target.llHeader = null;
    target.tvNumFriend = null;
    target.llFriend = null;
    target.tvNumForce = null;
    target.llForce = null;
    target.tvNumFans = null;
    target.llFans = null;
    target.tvNumVisit = null;
    target.llVisit = null;
    target.llBuy = null;
    target.ll_vip = null;
    target.llCarmen = null;
    target.ll_menu = null;
    target.ll_one = null;
    target.ll_two = null;
    target.ll_third = null;
    target.ll_four = null;
    target.rlv_box = null;
    target.rlv_menu = null;
    target.rlv_one = null;
    target.rlv_two = null;
    target.rlv_third = null;
    target.rlv_four = null;
    target.osvContent = null;
    target.iv_verified = null;
    target.ll_ladyverify = null;
    target.tv_copy = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedcarmen = null;

    // Each anonymous listener captures target, so removing the listeners breaks the path from the
    // views back to the fragment; the saved references are then dropped as well.
    settingView.setOnClickListener(null);
    settingView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    forceView.setOnClickListener(null);
    forceView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    visitView.setOnClickListener(null);
    visitView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    copyView.setOnClickListener(null);
    copyView = null;

    // Cleared last, so it also marks this binding as spent for the guard above.
    this.target = null;
  }
}
