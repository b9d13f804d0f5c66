/*
 * Binds a second profile fragment's fields to views found by resource id and later releases them.
 * The flow matches the first binding: the constructor resolves and casts each required view onto
 * the target and gives seven of them a debouncing listener that forwards clicks to
 * onViewClicked(View). It also binds two extra RoundButton fields. unbind() nulls every bound
 * field, detaches the seven listeners through the saved view references, and then marks the
 * binding cleared so that a second call throws.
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
import com.mm.michat.home.ui.fragment.PersonalFragmentForTangliao;

/**
 * Bound to PersonalFragmentForTangliao or a subclass, whose fields must match the names and types
 * assigned in the constructor.
 */
public class PersonalFragmentForTangliaoBinding<T extends PersonalFragmentForTangliao> implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value means the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * The seven private view fields exist only so unbind() can reach each clickable view and clear
     * its click listener.
     */
    private View settingView;

    private View userheadView;

    private View userinfoView;

    private View earnedmoneyView;

    private View yuebiyueView;

    private View videopricesettingView;

    private View soundpricesettingView;

    /**
     * Lookups run in order against source, and the first missing or mistyped id throws, leaving
     * the fields that precede it already assigned.
     */
    public PersonalFragmentForTangliaoBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines lookup and cast; the string labels the field for the
        // error raised when the view is absent or has another class.
        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        // Clickable views are fetched untyped first so the one instance can be cast for the field
        // and also kept for its listener.
        view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
        target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        // Keeps this exact instance for unbind(), which calls setOnClickListener(null) on it.
        settingView = view;
        // Repeated taps in quick succession reach doClick only once, because the listener
        // debounces them before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same fragment method with itself as the argument,
                // so onViewClicked must branch on the view's id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
        target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
        userheadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The user-info block is the third of the seven clickable views.
        view = finder.findRequiredView(source, R.id.lluserinfo, "field 'lUserinfo' and method 'onViewClicked'");
        target.lUserinfo = finder.castView(view, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
        userinfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Resolved through another package's R class, while the other ids use the app's own R.
        target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
        target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
        // This RoundButton is bound as a plain field with no click listener, and it is cleared in
        // unbind() like the other fields.
        target.btnEditdata = finder.findRequiredViewAsType(source, R.id.btn_editdata, "field 'btnEditdata'", RoundButton.class);
        // The earned-money row forwards clicks; its description and amount text views below are
        // not clickable here.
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
        // The cast requires a RelativeLayout, so the layout must declare this id with that class.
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
        // Cast to RelativeLayout here, so the layout for this fragment must declare this container
        // as a RelativeLayout.
        target.rlBoxmenu = finder.findRequiredViewAsType(source, R.id.rl_boxmenu, "field 'rlBoxmenu'", RelativeLayout.class);
        target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
        target.rlLinemenu = finder.findRequiredViewAsType(source, R.id.rl_linemenu, "field 'rlLinemenu'", RelativeLayout.class);
        target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
        target.rlLinemenu2 = finder.findRequiredViewAsType(source, R.id.rl_linemenu2, "field 'rlLinemenu2'", RelativeLayout.class);
        target.rlvLinemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlvLinemenu2'", RecyclerView.class);
        target.rlAdbanner = finder.findRequiredViewAsType(source, R.id.rl_adbanner, "field 'rlAdbanner'", RelativeLayout.class);
        // The banner is stored on the target without further configuration in this binding.
        target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
        target.llLadyPricesetting = finder.findRequiredViewAsType(source, R.id.ll_lady_pricesetting, "field 'llLadyPricesetting'", LinearLayout.class);
        // Video and sound price rows are clickable; the switches inside them are bound without
        // listeners.
        view = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
        target.llVideopricesetting = finder.castView(view, R.id.ll_videopricesetting, "field 'llVideopricesetting'", RelativeLayout.class);
        videopricesettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        // The chat price row is bound without a listener, so it is not among the saved views
        // cleared in unbind().
        target.llCharpricesetting = finder.findRequiredViewAsType(source, R.id.ll_charpricesetting, "field 'llCharpricesetting'", RelativeLayout.class);
        target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
        target.sbCharpricecid = finder.findRequiredViewAsType(source, R.id.sb_charpricecid, "field 'sbCharpricecid'", SwitchButton.class);
        // Last lookup; a second RoundButton bound as a plain field with no listener.
        target.tvChargeHint = finder.findRequiredViewAsType(source, R.id.tv_charge_hint, "field 'tvChargeHint'", RoundButton.class);
    }

    /**
     * Clears all references set by the constructor so the fragment no longer holds the view tree;
     * call it once per binding.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here because the final step nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled in the order they were bound; any newly bound field needs a matching
        // line in this list.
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
        target.llCharpricesetting = null;
        target.charhinttext = null;
        target.sbCharpricecid = null;
        target.tvChargeHint = null;

        // Detaching listeners drops the anonymous objects that capture the fragment, so the views
        // no longer reference it.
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

        // Setting this last marks the binding cleared; a later call hits the check at the top and
        // throws.
        this.target = null;
    }
}
