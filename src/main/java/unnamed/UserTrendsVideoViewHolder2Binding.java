/*
 * Looks up the views of one inflated item layout, stores them in the fields of a
 * UserTrendsVideoViewHolder2, and later lets them be released. The constructor resolves 28 view
 * ids through the Finder against the source object and writes each result straight into the
 * matching holder field. unbind sets those same 28 fields back to null and then forgets the
 * holder. The constructor must run before unbind, and unbind may run only once per instance,
 * because a second call finds no target and throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.widget.NewVideoImage;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;

/**
 * Typed on T rather than on the holder class itself, so a subclass of UserTrendsVideoViewHolder2
 * can be passed in and still have these fields filled.
 */
public class UserTrendsVideoViewHolder2Binding<T extends UserTrendsVideoViewHolder2> implements Unbinder {
  /**
   * The holder whose fields are written. It is set on construction and cleared by unbind, which
   * uses null here to detect a repeated call.
   */
  protected T target;

  public UserTrendsVideoViewHolder2Binding(T target, Finder finder, Object source) {
    // Assigned before any lookup, so a failure partway through leaves the holder with the fields
    // already filled. For example, if videoimage is missing, the nine fields bound above it stay
    // set.
    this.target = target;

    // Each lookup fails instead of returning null when the id is not found under source or the
    // view is not of the requested class. The quoted string names the field in that failure
    // message.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    // This id comes from the cn.smssdk.gui R class rather than the app's own R, as does the one
    // for tvTitle. The lookup takes whichever view in source carries that integer.
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.ivIconfollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconfollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // The title is requested as an ExpandableTextView, so the view at this id must be that class
    // or a subclass, or binding fails here.
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", ExpandableTextView.class);
    target.videoimage = finder.findRequiredViewAsType(source, R.id.videoimage, "field 'videoimage'", NewVideoImage.class);
    target.llReason = finder.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.rl_share = finder.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tv_discuss_count = finder.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tv_discuss_count'", TextView.class);
    target.rb_ladyage = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rb_ladyage'", RoundButton.class);
    target.rb_manage = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rb_manage'", RoundButton.class);
    target.tv_live = finder.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    target.iv_good = finder.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
    target.rl_hello = finder.findRequiredViewAsType(source, R.id.rl_hello, "field 'rl_hello'", RelativeLayout.class);
    target.ll_header = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.rl_name_info = finder.findRequiredViewAsType(source, R.id.rl_name_info, "field 'rl_name_info'", RelativeLayout.class);
    target.ll_discuss = finder.findRequiredViewAsType(source, R.id.ll_discuss, "field 'll_discuss'", LinearLayout.class);
  }

  /**
   * Reverses the constructor by nulling every field it filled, so the holder stops referencing
   * those views, and then drops this binding's own reference to the holder.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this instance, so a second call throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivMore = null;
    target.ivDelete = null;
    target.llFollow = null;
    target.ivIconfollow = null;
    target.tvFollow = null;
    target.tvTitle = null;
    target.videoimage = null;
    target.llReason = null;
    target.tvReson = null;
    target.llUseroperation = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.rl_share = null;
    target.tvShare = null;
    target.ivShare = null;
    target.tv_discuss_count = null;
    target.rb_ladyage = null;
    target.rb_manage = null;
    target.tv_live = null;
    target.iv_good = null;
    target.rl_hello = null;
    target.ll_header = null;
    target.rl_name_info = null;
    target.ll_discuss = null;

    // Cleared last, after the holder's fields, so the null check above rejects any later call.
    this.target = null;
  }
}
