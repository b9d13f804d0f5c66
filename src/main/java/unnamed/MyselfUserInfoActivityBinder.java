/*
 * Connects a MyselfUserInfoActivity to its views. The constructor finds each required view in the
 * source through the ButterKnife Finder, casts it and stores it in a field of the target. For
 * fifteen of those views it also attaches a debounced click listener that passes the click to
 * target.onViewClicked. The binder keeps its own references to those fifteen views so that unbind
 * can detach the listeners later. unbind clears every view field on the target, removes the
 * listeners and drops the target, so it works only once per binder. The constructor must run after
 * the layout holding all these ids is present in the source, because every lookup is required and
 * throws if its id is missing.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * T is bounded by MyselfUserInfoActivity so the constructor can write that class's view fields and
 * call its onViewClicked method directly. Implementing Unbinder lets the owner release every
 * binding through a single unbind call.
 */
public class MyselfUserInfoActivityBinder<T extends MyselfUserInfoActivity> implements Unbinder {
    /**
     * Set in the constructor and set back to null at the end of unbind. A null value here is how
     * unbind detects a second call and throws before touching any field.
     */
    protected T target;

    /**
     * Each of these fifteen fields holds the same view object that is also stored on the target.
     * unbind nulls the target's fields first and then still needs these references to remove the
     * click listeners.
     */
    private View ivBackView;
    private View ivMoreView;
    private View rlMemosoundView;
    private View stvMorephoView;
    private View ivAddphotoView;
    private View stvMorethendsView;
    private View ivAddtrendsView;
    private View stvMoregiftsView;
    private View stvMorehonorsView;
    private View layoutLabelView;
    private View layoutLikelabelView;
    private View rbEditUserinfoView;
    private View dcbLadyFollowuserView;
    private View dcbRelieveRelationView;
    private View dcbMyselfstateView;

    /**
     * Binds every view in one pass over the source. A missing id or a wrong widget class makes the
     * finder throw part way through. Any fields assigned before that point stay set, so the target
     * is left partly bound.
     */
    public MyselfUserInfoActivityBinder(final T target, Finder finder, Object source) {
        // The listeners below capture the final parameter, not this field. Clearing this field in
        // unbind therefore does not stop them, which is why unbind also removes each listener from
        // its view.
        this.target = target;

        // Scratch variable reused for every clickable view. It holds the raw result of
        // findRequiredView, so the same object can be cast into the target field, saved in the
        // binder's own field and given a listener.
        View view;
        // findRequiredViewAsType looks the id up and casts the result in one call. The quoted
        // description only feeds the exception message, so a layout without R.id.ll_content fails
        // with a message naming field 'llContent'.
        target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        // Clickable views take two steps instead of one. findRequiredView returns an untyped View,
        // and its description names both the field and the click method, so a missing id reports
        // both bindings that depend on it.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView narrows the found view to ImageView for the target field. If the layout uses
        // another widget class under R.id.iv_back, this throws rather than storing a mismatched
        // view.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a repeated click until clicks are enabled again on the
        // main thread, so a very fast double tap runs doClick once. The anonymous listener keeps a
        // reference to the target, which is why unbind removes it from the view.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binder calls this same method and passes the view
                // that was clicked. onViewClicked has to tell the fifteen sources apart from that
                // view alone.
                target.onViewClicked(v);
            }
        });
        // Same three steps as the back button: the found view goes into the target field, into the
        // binder's ivMoreView field, and gets a forwarding listener.
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The display-only views from here up to rl_memosound use a single typed lookup and get no
        // listener. They have no binder-side field, so unbind only nulls them on the target.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
        target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
        target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
        // spiteLine is looked up without a type, so it stays a plain View and no class check is
        // made for it.
        target.spiteLine = finder.findRequiredView(source, R.id.spite_line, "field 'spiteLine'");
        target.btvSayhellow = finder.findRequiredViewAsType(source, R.id.btv_sayhellow, "field 'btvSayhellow'", BottomTabView.class);
        target.btvChat = finder.findRequiredViewAsType(source, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
        target.btvPhone = finder.findRequiredViewAsType(source, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
        target.btvVideo = finder.findRequiredViewAsType(source, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
        target.lvBottom = finder.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", LinearLayout.class);
        // osvContent is typed as ObservableScrollView. If the layout declares a different scroll
        // view class under this id, the type check fails here, when binding runs.
        target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
        target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
        target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        // headbanner and commonTabLayout only have their references stored here. Any adapter, page
        // or tab setup has to be done by the activity after this constructor returns.
        target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
        target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
        target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
        // rl_memosound is the third clickable view. The lookups do not depend on each other, so
        // their order only decides which missing id is reported first.
        view = finder.findRequiredView(source, R.id.rl_memosound, "field 'rlMemosound' and method 'onViewClicked'");
        target.rlMemosound = finder.castView(view, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
        rlMemosoundView = view;
        rlMemosoundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Every id from here on is required as well. A layout that drops any one of them makes the
        // whole bind fail.
        target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
        target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
        target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
        target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
        target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
        target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
        target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
        target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
        target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
        target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
        target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
        target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
        target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
        target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
        target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
        target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
        // rb_ladyage and rb_manage are separate ids bound to separate fields, so both must exist
        // in the same layout at once.
        target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
        target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
        target.rbWc = finder.findRequiredViewAsType(source, R.id.rb_Wc, "field 'rbWc'", RoundButton.class);
        target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
        target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
        // The four image views below are plain typed lookups. Binding sets no visibility on them,
        // so they start in whatever state the layout declares.
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        target.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
        // stv_morepho is cast to SuperTextView through castView. A failed cast throws with the
        // description naming field 'stvMorepho', and the listener is attached only after the cast
        // succeeds.
        view = finder.findRequiredView(source, R.id.stv_morepho, "field 'stvMorepho' and method 'onViewClicked'");
        target.stvMorepho = finder.castView(view, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
        stvMorephoView = view;
        stvMorephoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The photo list and its hint text are bound as separate views. No adapter is attached
        // here, so the recycler view shows nothing until the activity sets one up.
        target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
        target.tvPhotohint = finder.findRequiredViewAsType(source, R.id.tv_photohint, "field 'tvPhotohint'", TextView.class);
        // iv_addphoto and the following trend blocks all reuse the shared view variable. Each
        // block must cast and save it before the next findRequiredView call overwrites it.
        view = finder.findRequiredView(source, R.id.iv_addphoto, "field 'ivAddphoto' and method 'onViewClicked'");
        target.ivAddphoto = finder.castView(view, R.id.iv_addphoto, "field 'ivAddphoto'", ImageView.class);
        ivAddphotoView = view;
        ivAddphotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // stv_morethends and iv_addtrends are two separate clickable views, and both forward to
        // the same onViewClicked as every other button.
        view = finder.findRequiredView(source, R.id.stv_morethends, "field 'stvMorethends' and method 'onViewClicked'");
        target.stvMorethends = finder.castView(view, R.id.stv_morethends, "field 'stvMorethends'", SuperTextView.class);
        stvMorethendsView = view;
        stvMorethendsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_addtrends, "field 'ivAddtrends' and method 'onViewClicked'");
        target.ivAddtrends = finder.castView(view, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
        ivAddtrendsView = view;
        ivAddtrendsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The trend list, hint and container are plain typed lookups with no listeners.
        target.easyrectclerviewTrends = finder.findRequiredViewAsType(source, R.id.easyrectclerview_trends, "field 'easyrectclerviewTrends'", EasyRecyclerView.class);
        target.tvTrendhint = finder.findRequiredViewAsType(source, R.id.tv_trendhint, "field 'tvTrendhint'", TextView.class);
        target.layoutTrends = finder.findRequiredViewAsType(source, R.id.layout_trends, "field 'layoutTrends'", LinearLayout.class);
        // The gift section has one clickable SuperTextView with a forwarding listener, followed by
        // a typed EasyRecyclerView and a LinearLayout container.
        view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
        target.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
        stvMoregiftsView = view;
        stvMoregiftsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
        target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
        // stv_morehonors follows the same steps as stv_moregifts: it is cast to SuperTextView,
        // saved in stvMorehonorsView and forwarded to onViewClicked.
        view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
        target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
        stvMorehonorsView = view;
        stvMorehonorsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
        target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
        // The profile detail rows below each come as a TextView plus its enclosing LinearLayout.
        // The activity gets the text view and the surrounding row as separate fields.
        target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
        target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
        target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
        target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
        target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
        target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
        target.tvCanxxoo = finder.findRequiredViewAsType(source, R.id.tv_canxxoo, "field 'tvCanxxoo'", TextView.class);
        target.llCanxxoo = finder.findRequiredViewAsType(source, R.id.ll_canxxoo, "field 'llCanxxoo'", LinearLayout.class);
        // selectLabel and selectLikelabel are FlowLayout widgets. As with the other typed lookups,
        // a different class under these ids throws during binding.
        target.labelHint = finder.findRequiredViewAsType(source, R.id.labelhint, "field 'labelHint'", TextView.class);
        target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
        // The whole layout_label container gets the listener. A tap anywhere inside it reaches
        // onViewClicked unless a child view handles the touch first.
        view = finder.findRequiredView(source, R.id.layout_label, "field 'layoutLabel' and method 'onViewClicked'");
        target.layoutLabel = finder.castView(view, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
        layoutLabelView = view;
        layoutLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
        target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
        target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
        // Same container-level click binding as layout_label, applied to the second label section.
        view = finder.findRequiredView(source, R.id.layout_likelabel, "field 'layoutLikelabel' and method 'onViewClicked'");
        target.layoutLikelabel = finder.castView(view, R.id.layout_likelabel, "field 'layoutLikelabel'", RelativeLayout.class);
        layoutLikelabelView = view;
        layoutLikelabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
        // rb_editUserinfo is a RoundButton and the twelfth clickable view. Its listener forwards
        // the click like all the others.
        view = finder.findRequiredView(source, R.id.rb_editUserinfo, "field 'rbEditUserinfo' and method 'onViewClicked'");
        target.rbEditUserinfo = finder.castView(view, R.id.rb_editUserinfo, "field 'rbEditUserinfo'", RoundButton.class);
        rbEditUserinfoView = view;
        rbEditUserinfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_lady_friendly, rl_friend and rl_myselftitle get no listener here. Unlike
        // layout_label, a tap on these containers themselves is not forwarded.
        target.rlLadyFriendly = finder.findRequiredViewAsType(source, R.id.rl_lady_friendly, "field 'rlLadyFriendly'", RelativeLayout.class);
        target.rlFriend = finder.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
        target.rlMyselftitle = finder.findRequiredViewAsType(source, R.id.rl_myselftitle, "field 'rlMyselftitle'", RelativeLayout.class);
        // dcb_lady_followuser, dcb_relieveRelation and dcb_myselfstate are cast to
        // DrawableCenterButton. They are the last three clickable views, bringing the total to
        // fifteen.
        view = finder.findRequiredView(source, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser' and method 'onViewClicked'");
        target.dcbLadyFollowuser = finder.castView(view, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser'", DrawableCenterButton.class);
        dcbLadyFollowuserView = view;
        dcbLadyFollowuserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two CircleImageView fields are bound to different ids, so they hold separate views
        // even though they share a widget type.
        target.rivFriendhead = finder.findRequiredViewAsType(source, R.id.riv_friendhead, "field 'rivFriendhead'", CircleImageView.class);
        target.tvSelftitle = finder.findRequiredViewAsType(source, R.id.tv_selftitle, "field 'tvSelftitle'", TextView.class);
        target.tvFriendtitlenext = finder.findRequiredViewAsType(source, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext'", TextView.class);
        target.rlMyself = finder.findRequiredViewAsType(source, R.id.rl_myself, "field 'rlMyself'", RelativeLayout.class);
        // dcb_relieveRelation is bound the same way. Its click also reaches the shared
        // onViewClicked, so the activity must inspect the view to know which action was requested.
        view = finder.findRequiredView(source, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation' and method 'onViewClicked'");
        target.dcbRelieveRelation = finder.castView(view, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation'", DrawableCenterButton.class);
        dcbRelieveRelationView = view;
        dcbRelieveRelationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.dcb_myselfstate, "field 'dcbMyselfstate' and method 'onViewClicked'");
        target.dcbMyselfstate = finder.castView(view, R.id.dcb_myselfstate, "field 'dcbMyselfstate'", DrawableCenterButton.class);
        dcbMyselfstateView = view;
        dcbMyselfstateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last required lookup. Once it returns, all fifteen binder view fields are
        // non-null, and unbind depends on that because it calls setOnClickListener on each without
        // a null check.
        target.rivMyselfheadpho = finder.findRequiredViewAsType(source, R.id.riv_myselfheadpho, "field 'rivMyselfheadpho'", CircleImageView.class);
    }

    /**
     * Releases every binding and may be called at most once. Afterwards neither the views nor
     * their listeners lead back to the activity through this binder.
     */
    @Override
    public void unbind() {
        // Copied to a local so the check and the field clearing below use one reference. The field
        // itself is set to null only at the very end.
        T target = this.target;
        // A second call finds the field already null and throws here, before any field is touched.
        // For example, calling unbind twice fails on the second call with "Bindings already
        // cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls every view field the constructor set on the target, in the same order. Any
        // activity code that reads these fields afterwards gets null.
        target.llContent = null;
        target.content = null;
        target.ivBack = null;
        target.ivMore = null;
        target.toolbar = null;
        target.tvNickname = null;
        target.tvFriendtitle = null;
        target.tvFriend = null;
        target.spiteLine = null;
        target.btvSayhellow = null;
        target.btvChat = null;
        target.btvPhone = null;
        target.btvVideo = null;
        target.lvBottom = null;
        target.osvContent = null;
        target.llHeader = null;
        target.ivHeader = null;
        target.headbanner = null;
        target.commonTabLayout = null;
        target.ivMemosound = null;
        target.rlMemosound = null;
        target.llLadyPrice = null;
        target.tvSoundprice = null;
        target.tvVideoprice = null;
        target.tvLadycharm = null;
        target.rlLadycharm = null;
        target.tvLadyresponseRate = null;
        target.rlLadyresponseRate = null;
        target.tvLadyassess = null;
        target.rlLadyassess = null;
        target.llLadyParams = null;
        target.tvMancharm = null;
        target.rlMancharm = null;
        target.tvManplute = null;
        target.rlManplute = null;
        target.llManParams = null;
        target.llUserparams = null;
        target.rbLadyAge = null;
        target.rbManAge = null;
        target.rbWc = null;
        target.rbHeigh = null;
        target.rbID = null;
        target.ivBluecarmen = null;
        target.ivGoldcarmen = null;
        target.ivPurplecarmen = null;
        target.ivRedCarmen = null;
        target.layoutPhoto = null;
        target.stvMorepho = null;
        target.easyrectclerviewPhoto = null;
        target.tvPhotohint = null;
        target.ivAddphoto = null;
        target.stvMorethends = null;
        target.ivAddtrends = null;
        target.easyrectclerviewTrends = null;
        target.tvTrendhint = null;
        target.layoutTrends = null;
        target.stvMoregifts = null;
        target.easyrectclerviewGift = null;
        target.layoutGifts = null;
        target.stvMorehonors = null;
        target.easyrectclerviewHonors = null;
        target.layoutHonors = null;
        target.tvMemotext = null;
        target.tvBirthday = null;
        target.llBirthday = null;
        target.tvInterest = null;
        target.llInterest = null;
        target.tvCity = null;
        target.llCity = null;
        target.tvWork = null;
        target.llWork = null;
        target.tvMarried = null;
        target.llMarried = null;
        target.tvCanxxoo = null;
        target.llCanxxoo = null;
        target.labelHint = null;
        target.selectLabel = null;
        target.layoutLabel = null;
        target.layoutSelflabel = null;
        target.tvLikelabelhint = null;
        target.selectLikelabel = null;
        target.layoutLikelabel = null;
        target.layoutSelflikeable = null;
        target.rbEditUserinfo = null;
        target.rlLadyFriendly = null;
        target.rlFriend = null;
        target.rlMyselftitle = null;
        target.dcbLadyFollowuser = null;
        target.rivFriendhead = null;
        target.tvSelftitle = null;
        target.tvFriendtitlenext = null;
        target.rlMyself = null;
        target.dcbRelieveRelation = null;
        target.dcbMyselfstate = null;
        target.rivMyselfheadpho = null;

        // Listeners are removed through the binder's own fields, because the target's fields were
        // just cleared. Each view's listener is set to null before its field is dropped; otherwise
        // the debounced listener and the target it holds would stay attached to the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        rlMemosoundView.setOnClickListener(null);
        rlMemosoundView = null;
        stvMorephoView.setOnClickListener(null);
        stvMorephoView = null;
        ivAddphotoView.setOnClickListener(null);
        ivAddphotoView = null;
        stvMorethendsView.setOnClickListener(null);
        stvMorethendsView = null;
        ivAddtrendsView.setOnClickListener(null);
        ivAddtrendsView = null;
        stvMoregiftsView.setOnClickListener(null);
        stvMoregiftsView = null;
        stvMorehonorsView.setOnClickListener(null);
        stvMorehonorsView = null;
        layoutLabelView.setOnClickListener(null);
        layoutLabelView = null;
        layoutLikelabelView.setOnClickListener(null);
        layoutLikelabelView = null;
        rbEditUserinfoView.setOnClickListener(null);
        rbEditUserinfoView = null;
        dcbLadyFollowuserView.setOnClickListener(null);
        dcbLadyFollowuserView = null;
        dcbRelieveRelationView.setOnClickListener(null);
        dcbRelieveRelationView = null;
        dcbMyselfstateView.setOnClickListener(null);
        // After this last pair every binder view field is null, and only this.target is left to
        // clear.
        dcbMyselfstateView = null;

        // Cleared last. This null is what makes a repeated unbind throw at the check at the top.
        this.target = null;
    }
}
