/*
 * Connects a PersonalFragmentForhuliao to the views of its inflated layout and later disconnects
 * them. The constructor looks up each view by id in source through the Finder and stores it into
 * the matching field of target. For the two clickable views it also keeps the view in this binder
 * and attaches a debounced listener that forwards to target.onViewClicked. unbind reverses that
 * work: it nulls every field it filled, detaches both listeners and drops target, so each binder
 * can be unbound only once.
 */
package unnamed;

import android.support.v7.widget.CardView;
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
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.PersonalFragmentForhuliao;

public class PersonalHuliaoBinder<T extends PersonalFragmentForhuliao> implements Unbinder {
    /**
     * The fragment whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the settings click listener, because the fragment's own
     * ivSetting field is nulled before the listeners are cleared.
     */
    private View settingView;
    private View civUserheadView;

    /**
     * Each required lookup throws when the id is missing from source, and each typed lookup also
     * throws when the view has another class. A layout change that drops or retypes any of these
     * views therefore makes construction fail rather than leave a null field.
     */
    public PersonalHuliaoBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        // The untyped View is fetched first and then cast into the field, so the same object can
        // carry the listener and be stored for unbind.
        View view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        settingView = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both clickable views share this one handler, so onViewClicked has to tell them
                // apart by the clickedView it receives.
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
        target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
        civUserheadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.lUserinfo = finder.findRequiredViewAsType(source, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
        target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
        target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
        target.tvFriendcount = finder.findRequiredViewAsType(source, R.id.tv_friendcount, "field 'tvFriendcount'", TextView.class);
        target.tvFollowcount = finder.findRequiredViewAsType(source, R.id.tv_followcount, "field 'tvFollowcount'", TextView.class);
        target.tvFollowercount = finder.findRequiredViewAsType(source, R.id.tv_followercount, "field 'tvFollowercount'", TextView.class);
        target.rlLinemenu = finder.findRequiredViewAsType(source, R.id.rl_linemenu, "field 'rlLinemenu'", RelativeLayout.class);
        target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
        target.rlLinemenu2 = finder.findRequiredViewAsType(source, R.id.rl_linemenu2, "field 'rlLinemenu2'", RelativeLayout.class);
        target.rlvLinemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlvLinemenu2'", RecyclerView.class);
        target.cvAdbanner = finder.findRequiredViewAsType(source, R.id.cv_adbanner, "field 'cvAdbanner'", CardView.class);
        target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of writing into a fragment whose bindings were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivStatusbg = null;
        target.ivSetting = null;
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
        target.tvFriendcount = null;
        target.tvFollowcount = null;
        target.tvFollowercount = null;
        target.rlLinemenu = null;
        target.rlvLinemenu = null;
        target.rlLinemenu2 = null;
        target.rlvLinemenu2 = null;
        target.cvAdbanner = null;
        target.adbanner = null;

        // Removing the listeners breaks the view-to-fragment link created in the constructor. The
        // binder's own references are used because target.ivSetting and target.civUserhead were
        // nulled above.
        settingView.setOnClickListener(null);
        settingView = null;
        civUserheadView.setOnClickListener(null);
        civUserheadView = null;

        // Cleared last, so the guard at the top rejects any later unbind.
        this.target = null;
    }
}
