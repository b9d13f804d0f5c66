/*
 * Connects a PersonalFragmentForYaoyiyao to the views of its inflated layout and later disconnects
 * them. The constructor looks up each view by id in source through the Finder and stores it into
 * the matching field of target. Six of those views also get a debounced click listener that
 * forwards to target.onViewClicked, and they are kept in fields of this binder. unbind nulls every
 * field the constructor filled, detaches the six listeners through the kept views and finally
 * drops target, so each binder can be unbound just once.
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
import com.mm.michat.home.ui.fragment.PersonalFragmentForYaoyiyao;
import com.mm.michat.home.ui.widget.ObservableScrollView;

public class PersonalYaoyiyaoBinder<T extends PersonalFragmentForYaoyiyao> implements Unbinder {
    /**
     * The fragment whose fields are filled; it becomes null after unbind, which lets the guard in
     * unbind detect a repeated call.
     */
    protected T target;

    /**
     * These six references match the six listeners set in the constructor. They exist only so
     * unbind can clear those listeners after the fragment's own fields have been nulled. Adding a
     * clickable view means adding a field here and a matching pair of lines in unbind.
     */
    private View civUserheadView;
    private View userinfoView;
    private View earnedmoneyView;
    private View yuebiyueView;
    private View videoPriceSettingView;
    private View soundPriceSettingView;

    /**
     * Lookups run in the order written. If a required id is missing or a view has the wrong class,
     * the library throws and construction stops part way. Target then holds only the fields
     * assigned so far, and any listeners already attached stay set.
     */
    public PersonalYaoyiyaoBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
        target.llTitleuserinfo = finder.findRequiredViewAsType(source, R.id.ll_titleuserinfo, "field 'llTitleuserinfo'", LinearLayout.class);
        // For clickable views the untyped View is fetched first and then cast into the field, so
        // the same object can carry the listener and also be stored for unbind.
        View view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
        target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
        civUserheadView = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind sets the listener to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six clickable views route to this same method, so onViewClicked has to
                // decide from clickedView which one was tapped.
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.lluserinfo, "field 'lUserinfo' and method 'onViewClicked'");
        target.lUserinfo = finder.castView(view, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
        userinfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
        target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
        target.ivedItdata = finder.findRequiredViewAsType(source, R.id.iveditdata, "field 'ivedItdata'", ImageView.class);
        target.cvBoxmenu = finder.findRequiredViewAsType(source, R.id.cv_boxmenu, "field 'cvBoxmenu'", CardView.class);
        target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
        target.avRechargeandwithdraw = finder.findRequiredViewAsType(source, R.id.av_Rechargeandwithdraw, "field 'avRechargeandwithdraw'", CardView.class);
        // Clickable rows are bound as RelativeLayout. castView throws if the layout declares this
        // id on a view of another class.
        view = finder.findRequiredView(source, R.id.layout_earnedmoney, "field 'layoutEarnedmoney' and method 'onViewClicked'");
        target.layoutEarnedmoney = finder.castView(view, R.id.layout_earnedmoney, "field 'layoutEarnedmoney'", RelativeLayout.class);
        earnedmoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvEarnedmoneydesc = finder.findRequiredViewAsType(source, R.id.tv_earnedmoneydesc, "field 'tvEarnedmoneydesc'", TextView.class);
        target.tvEarnedmoney = finder.findRequiredViewAsType(source, R.id.tv_earnedmoney, "field 'tvEarnedmoney'", TextView.class);
        target.Rechargeandfengge = finder.findRequiredViewAsType(source, R.id.Rechargeandfengge, "field 'Rechargeandfengge'", ImageView.class);
        view = finder.findRequiredView(source, R.id.ll_yuebiyue, "field 'llYuebiyue' and method 'onViewClicked'");
        target.llYuebiyue = finder.castView(view, R.id.ll_yuebiyue, "field 'llYuebiyue'", RelativeLayout.class);
        yuebiyueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
        target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_rechargemoney, "field 'tvRechargemoney'", TextView.class);
        target.cvAdbanner = finder.findRequiredViewAsType(source, R.id.cv_adbanner, "field 'cvAdbanner'", CardView.class);
        target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
        target.cvLinemenu = finder.findRequiredViewAsType(source, R.id.cv_linemenu, "field 'cvLinemenu'", CardView.class);
        target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
        // The price-setting card itself gets no listener; only the video and sound rows inside the
        // section below are clickable through this binder.
        target.cvPricesetting = finder.findRequiredViewAsType(source, R.id.cv_pricesetting, "field 'cvPricesetting'", CardView.class);
        view = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
        target.llVideopricesetting = finder.castView(view, R.id.ll_videopricesetting, "field 'llVideopricesetting'", RelativeLayout.class);
        videoPriceSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
        target.videohinttext = finder.findRequiredViewAsType(source, R.id.videohinttext, "field 'videohinttext'", TextView.class);
        // None of the three SwitchButton fields gets a listener here, so any reaction to toggling
        // them has to be set up by the fragment itself.
        target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
        view = finder.findRequiredView(source, R.id.ll_soundpricesetting, "field 'llSoundpricesetting' and method 'onViewClicked'");
        target.llSoundpricesetting = finder.castView(view, R.id.ll_soundpricesetting, "field 'llSoundpricesetting'", RelativeLayout.class);
        soundPriceSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
        target.soundhinttext = finder.findRequiredViewAsType(source, R.id.soundhinttext, "field 'soundhinttext'", TextView.class);
        target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
        // Unlike the video and sound rows, this row is bound without a click listener, so taps on
        // it do not reach onViewClicked through this binder.
        target.llCharpricesetting = finder.findRequiredViewAsType(source, R.id.ll_charpricesetting, "field 'llCharpricesetting'", RelativeLayout.class);
        target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
        target.sbCharpricecid = finder.findRequiredViewAsType(source, R.id.sb_charpricecid, "field 'sbCharpricecid'", SwitchButton.class);
        target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        target.tvTitlenickename = finder.findRequiredViewAsType(source, R.id.tvtitlenickename, "field 'tvTitlenickename'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of writing into a fragment whose bindings were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling covers every field the constructor assigned, 41 in all, so the fragment keeps no
        // reference to the views of a destroyed layout. A field added to the constructor must be
        // nulled here too.
        target.osvContent = null;
        target.llTitleuserinfo = null;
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
        target.ivedItdata = null;
        target.cvBoxmenu = null;
        target.rlvBoxmenu = null;
        target.avRechargeandwithdraw = null;
        target.layoutEarnedmoney = null;
        target.tvEarnedmoneydesc = null;
        target.tvEarnedmoney = null;
        target.Rechargeandfengge = null;
        target.llYuebiyue = null;
        target.tvRechargemoneydesc = null;
        target.tvRechargemoney = null;
        target.cvAdbanner = null;
        target.adbanner = null;
        target.cvLinemenu = null;
        target.rlvLinemenu = null;
        target.cvPricesetting = null;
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
        target.rlTitlebar = null;
        target.tvTitlenickename = null;

        // The listeners are removed through the binder's own references because the matching
        // target fields were nulled above. This breaks the view-to-fragment link held by each
        // anonymous listener.
        civUserheadView.setOnClickListener(null);
        civUserheadView = null;
        userinfoView.setOnClickListener(null);
        userinfoView = null;
        earnedmoneyView.setOnClickListener(null);
        earnedmoneyView = null;
        yuebiyueView.setOnClickListener(null);
        yuebiyueView = null;
        videoPriceSettingView.setOnClickListener(null);
        videoPriceSettingView = null;
        soundPriceSettingView.setOnClickListener(null);
        soundPriceSettingView = null;

        // Cleared last, so the guard at the top rejects any later unbind.
        this.target = null;
    }
}
