/*
 * Binds the views of a photo-post list row to the fields of a DynamicPhotoViewHolder, and later
 * clears them. The constructor finds each view by resource id inside source through the
 * Butterknife Finder and stores it on the holder, so every field is set once construction returns.
 * unbind puts the same fields back to null and drops the holder reference. Each binding can be
 * unbound once; a second call throws. It mirrors the video-row binding field for field, except
 * that it binds a multi-image grid where that one binds a video area.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.adapter.DynamicPhotoViewHolder;
import com.mm.michat.collect.widget.NewMultiImageView;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;

/**
 * Generic over the holder type, so a subclass of DynamicPhotoViewHolder can reuse these lookups.
 * The holder lives in another package, so every field written here must stay public for this class
 * to compile.
 */
public class DynamicPhotoViewHolderBinding<T extends DynamicPhotoViewHolder> implements Unbinder {
    /**
     * The holder being bound. It becomes null after unbind, and that null is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Each required lookup throws if source has no view with that id, or if the view is not of the
     * given class, so the layout behind source must contain all of these ids. The quoted string
     * names the field in that error. Lookups run in order and stop at the first failure, which
     * leaves the later fields unset.
     */
    public DynamicPhotoViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.iv_mask = finder.findRequiredViewAsType(source, R.id.iv_mask, "field 'iv_mask'", CircleImageView.class);
        target.music_move1 = finder.findRequiredViewAsType(source, R.id.music_move1, "field 'music_move1'", SLoadingIndicatorView.class);
        target.ll_live = finder.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
        target.music_move2 = finder.findRequiredViewAsType(source, R.id.music_move2, "field 'music_move2'", SLoadingIndicatorView.class);
        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        // This id and the title id below come from cn.smssdk.gui.R rather than the app's own R
        // class, so a change to either id in the layout has to be checked against that class as
        // well.
        target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
        target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.ll_follow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", ExpandableTextView.class);
        // This is the one view that differs from the video binding: an image grid takes the place
        // of the video area.
        target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", NewMultiImageView.class);
        target.llReason = finder.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
        target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
        target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
        target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
        target.rl_share = finder.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tv_discuss_count = finder.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tv_discuss_count'", TextView.class);
        target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
        target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
        target.tv_live = finder.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
        target.iv_good = finder.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
        target.ll_hello = finder.findRequiredViewAsType(source, R.id.ll_hello, "field 'll_hello'", LinearLayout.class);
        target.rl_name_info = finder.findRequiredViewAsType(source, R.id.rl_name_info, "field 'rl_name_info'", RelativeLayout.class);
        target.ll_discuss = finder.findRequiredViewAsType(source, R.id.ll_discuss, "field 'll_discuss'", LinearLayout.class);
        // This is a plain lookup with no type check, so view_line is kept as a generic View.
        target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.layoutTrendinfo = finder.findRequiredViewAsType(source, R.id.layout_trendinfo, "field 'layoutTrendinfo'", LinearLayout.class);
        target.tvTrendpublishtime = finder.findRequiredViewAsType(source, R.id.tv_trendpublishtime, "field 'tvTrendpublishtime'", AppCompatTextView.class);
        target.tvTrendpublishadress = finder.findRequiredViewAsType(source, R.id.tv_trendpublishadress, "field 'tvTrendpublishadress'", AppCompatTextView.class);
        target.tvTrendpublishdistrict = finder.findRequiredViewAsType(source, R.id.tv_trendpublishdistrict, "field 'tvTrendpublishdistrict'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local first, so the null check and every clear below act on the
        // same reference.
        T target = this.target;
        // Rejects a second unbind on the same binding instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the holder from referencing this row's views once unbound. Any
        // use of these fields after this point and before a new binding sees null.
        target.iv_mask = null;
        target.music_move1 = null;
        target.ll_live = null;
        target.music_move2 = null;
        target.cirheadpho = null;
        target.tvNickname = null;
        target.tvSeecount = null;
        target.ivMore = null;
        target.ivDelete = null;
        target.ll_follow = null;
        target.tvTitle = null;
        target.nine = null;
        target.llReason = null;
        target.tvReson = null;
        target.llUseroperation = null;
        target.layoutEvaluationok = null;
        target.tvEvaluationok = null;
        target.rl_share = null;
        target.tvShare = null;
        target.tv_discuss_count = null;
        target.rb_lady = null;
        target.rb_man = null;
        target.tv_live = null;
        target.iv_good = null;
        target.ll_hello = null;
        target.rl_name_info = null;
        target.ll_discuss = null;
        target.view_line = null;
        target.layoutTrendinfo = null;
        target.tvTrendpublishtime = null;
        target.tvTrendpublishadress = null;
        target.tvTrendpublishdistrict = null;

        // This is cleared last, so the guard above fires on any later call.
        this.target = null;
    }
}
