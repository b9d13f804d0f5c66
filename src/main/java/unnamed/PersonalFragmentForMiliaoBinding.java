/*
 * Connects a profile fragment's fields to the views of its inflated layout and later disconnects
 * them. The constructor looks up each required view by resource id, casts it to the field's type
 * and stores it on the target. Seven of the views also get a debouncing click listener, and every
 * listener forwards to the target's single onViewClicked(View). Those seven views are also kept in
 * private fields so that unbind() can detach their listeners. unbind() clears every target field
 * and listener, and it may run only once per binding.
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
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.PersonalFragmentForMiliao;

/**
 * Type parameter T lets a subclass of the fragment reuse this binding, since it only touches
 * fields and the onViewClicked method declared on that fragment type.
 */
public class PersonalFragmentForMiliaoBinding<T extends PersonalFragmentForMiliao> implements Unbinder {
    /**
     * Holds the bound fragment until unbind(); unbind() uses null here as its "already cleared"
     * marker.
     */
    protected T target;

    /**
     * This and the six fields below keep the clickable views so unbind() can remove their
     * listeners without looking the views up again.
     */
    private View settingView;

    private View userheadView;

    private View userinfoView;

    private View earnedmoneyView;

    private View yuebiyueView;

    private View videopricesettingView;

    private View soundpricesettingView;

    /**
     * The finder knows how to search source (for example a root View) for ids; any missing or
     * wrongly typed view makes a lookup throw, so construction either binds everything or fails
     * part way.
     */
    public PersonalFragmentForMiliaoBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Required lookup: the quoted text describes the field and appears in the failure message
        // if the id is absent or the view has another class.
        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        // For clickable views the lookup and the cast are two steps, so the same View instance is
        // reused for the field, the saved reference and the listener.
        view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
        target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        // Saved before the listener is set so unbind() can later detach exactly this instance.
        settingView = view;
        // The debouncing listener suppresses a rapid repeat click before calling doClick, so a
        // double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor's final target parameter rather than this.target; the call
                // keeps working until unbind() removes the listener.
                target.onViewClicked(v);
            }
        });
        // Same pattern as above; all seven clickable views share one handler, so onViewClicked
        // must tell them apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
        target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
        userheadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lluserinfo, "field 'lUserinfo' and method 'onViewClicked'");
        target.lUserinfo = finder.castView(view, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
        userinfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This id comes from a different R class than the other lookups, so the view must exist
        // under that id in the layout passed as source.
        target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
        target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
        // Clickable row; the text views read just below are plain fields with no listener of their
        // own.
        view = finder.findRequiredView(source, R.id.layout_earnedmoney, "field 'layoutEarnedmoney' and method 'onViewClicked'");
        target.layoutEarnedmoney = finder.castView(view, R.id.layout_earnedmoney, "field 'layoutEarnedmoney'", RelativeLayout.class);
        earnedmoneyView = view;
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
        yuebiyueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
        target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_rechargemoney, "field 'tvRechargemoney'", TextView.class);
        // The cast requires a CardView here; changing this view's type in the layout will make
        // construction fail.
        target.rlBoxmenu = finder.findRequiredViewAsType(source, R.id.rl_boxmenu, "field 'rlBoxmenu'", CardView.class);
        target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
        target.rlLinemenu = finder.findRequiredViewAsType(source, R.id.rl_linemenu, "field 'rlLinemenu'", RelativeLayout.class);
        target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
        target.rlLinemenu2 = finder.findRequiredViewAsType(source, R.id.rl_linemenu2, "field 'rlLinemenu2'", RelativeLayout.class);
        target.rlvLinemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlvLinemenu2'", RecyclerView.class);
        target.rlAdbanner = finder.findRequiredViewAsType(source, R.id.rl_adbanner, "field 'rlAdbanner'", RelativeLayout.class);
        // Only stored on the target; any setup of the banner happens in the fragment.
        target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
        target.llLadyPricesetting = finder.findRequiredViewAsType(source, R.id.ll_lady_pricesetting, "field 'llLadyPricesetting'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
        target.llVideopricesetting = finder.castView(view, R.id.ll_videopricesetting, "field 'llVideopricesetting'", RelativeLayout.class);
        videopricesettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Price text, hint text and switch under the video row are bound without listeners; only
        // the enclosing row forwards clicks.
        target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
        target.videohinttext = finder.findRequiredViewAsType(source, R.id.videohinttext, "field 'videohinttext'", TextView.class);
        target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
        view = finder.findRequiredView(source, R.id.ll_soundpricesetting, "field 'llSoundpricesetting' and method 'onViewClicked'");
        target.llSoundpricesetting = finder.castView(view, R.id.ll_soundpricesetting, "field 'llSoundpricesetting'", RelativeLayout.class);
        soundpricesettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
        target.soundhinttext = finder.findRequiredViewAsType(source, R.id.soundhinttext, "field 'soundhinttext'", TextView.class);
        target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
        // Unlike the video and sound rows, this price row gets no click listener, so it has no
        // saved view field to clear in unbind().
        target.llCharpricesetting = finder.findRequiredViewAsType(source, R.id.ll_charpricesetting, "field 'llCharpricesetting'", RelativeLayout.class);
        target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
        target.sbCharpricecid = finder.findRequiredViewAsType(source, R.id.sb_charpricecid, "field 'sbCharpricecid'", SwitchButton.class);
    }

    /**
     * Releases the fragment's view references, typically once its view is destroyed, so the
     * fragment no longer holds the old view tree.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() twice throws here, because the last step sets this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is nulled; adding a bound field means adding its
        // line here too.
        target.ivStatusbg = null;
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
        target.llCharpricesetting = null;
        target.charhinttext = null;
        target.sbCharpricecid = null;

        // Listeners are removed before the saved references are dropped; the anonymous listeners
        // capture the fragment, so leaving them would keep it reachable from the views.
        settingView.setOnClickListener(null);
        settingView = null;
        userheadView.setOnClickListener(null);
        userheadView = null;
        userinfoView.setOnClickListener(null);
        userinfoView = null;
        earnedmoneyView.setOnClickListener(null);
        earnedmoneyView = null;
        yuebiyueView.setOnClickListener(null);
        yuebiyueView = null;
        videopricesettingView.setOnClickListener(null);
        videopricesettingView = null;
        soundpricesettingView.setOnClickListener(null);
        soundpricesettingView = null;

        // Done last so that a failure earlier in this method leaves the binding not yet marked as
        // cleared.
        this.target = null;
    }
}
