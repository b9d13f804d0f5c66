/*
 * Wires the personal page's views into the fragment's fields in one pass, with no listeners, and
 * undoes it in unbind. Ids come from the app's resource class except the nickname, which uses
 * another library's resource id. Unbind nulls every field set here and then the target, so the
 * binder is single-use and a second unbind throws.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalFragment;

public class PersonalFragmentBinder<T extends PersonalFragment> implements Unbinder {
  protected T target;

  /**
   * source is the object the Finder searches. Fields are written top to bottom, so if a lookup
   * throws, earlier fields stay assigned and later ones stay untouched.
   */
  public PersonalFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    target.lUserinfo = finder.findRequiredViewAsType(source, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
    target.btnEditdata = finder.findRequiredViewAsType(source, R.id.btn_editdata, "field 'btnEditdata'", RoundButton.class);
    target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
    target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
    // This id comes from cn.smssdk.gui.R, not the app's R, so the nickname view in the layout must
    // carry that resource id.
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The lookup only checks that the view is a TextView, so the fragment should rely only on
    // TextView members for this field.
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
    target.layoutHint = finder.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
    target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_rechargemoney, "field 'tvRechargemoney'", TextView.class);
    // No class argument is passed, so any View type is accepted for the divider and no cast check
    // happens.
    target.dividerMoney = finder.findRequiredView(source, R.id.divider_money, "field 'dividerMoney'");
    target.tvEarnedmoneydesc = finder.findRequiredViewAsType(source, R.id.tv_earnedmoneydesc, "field 'tvEarnedmoneydesc'", TextView.class);
    target.tvEarnedmoney = finder.findRequiredViewAsType(source, R.id.tv_earnedmoney, "field 'tvEarnedmoney'", TextView.class);
    target.layoutEarnedmoney = finder.findRequiredViewAsType(source, R.id.layout_earnedmoney, "field 'layoutEarnedmoney'", LinearLayout.class);
    target.llYuebiyue = finder.findRequiredViewAsType(source, R.id.ll_yuebiyue, "field 'llYuebiyue'", LinearLayout.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civUserhead = null;
    target.lUserinfo = null;
    target.btnEditdata = null;
    target.rlvBoxmenu = null;
    target.rlvLinemenu = null;
    target.tvNickname = null;
    target.rbLadyverify = null;
    target.tvUsernum = null;
    target.layoutHint = null;
    target.tvRechargemoneydesc = null;
    target.tvRechargemoney = null;
    target.dividerMoney = null;
    target.tvEarnedmoneydesc = null;
    target.tvEarnedmoney = null;
    target.layoutEarnedmoney = null;
    target.llYuebiyue = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.llCarmen = null;

    // Dropping the target last is what lets the null check above reject later calls.
    this.target = null;
  }
}
