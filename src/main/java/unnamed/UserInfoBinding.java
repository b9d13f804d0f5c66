/*
 * Binds a user-profile activity's views to its fields and routes taps on eleven of them to one
 * handler, then tears that down on unbind. The constructor walks the layout in source through the
 * Finder. Plain views go straight to target fields via findRequiredViewAsType. Clickable ones are
 * fetched as raw View, cast into the target field, kept in a binder field and given a debouncing
 * listener that calls target.onViewClicked. unbind nulls every target field first, then uses the
 * binder's own view fields to detach the listeners, so it can run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.home.ui.widget.ObservableScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserInfoBinding<T extends MyselfUserInfoforXianqinActivity> implements Unbinder {
    /**
     * The object whose fields are filled; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    protected T target;
    /**
     * This and the ten fields below hold the same views as the clickable target fields llMsg,
     * llLive, llVoiceSign, ivBack, ivMore, ll_single, ll_chat, ll_phone, ll_hello, ll_follow and
     * ll_video. The binder keeps its own copies because unbind clears the target's fields before
     * it removes the listeners.
     */
    private View msgView;
    private View liveView;
    private View voiceSignView;
    private View backView;
    private View moreView;
    private View singleView;
    private View chatView;
    private View phoneView;
    private View helloView;
    private View followView;
    private View videoView;

    /**
     * source is the object the Finder searches. Each description string names the field and, for
     * clickable views, the method. Butterknife's finder puts that string into the error it throws
     * when a required view is missing or has the wrong type, so a layout lacking any of these ids
     * fails during construction.
     */
    public UserInfoBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step; it is used for every
        // view that needs no listener.
        target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Clickable views are fetched as a plain View first, so the same reference can be cast
        // into the target field, kept for unbind and given a listener.
        View view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
        target.llMsg = finder.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        msgView = view;
        // Every listener forwards to the same target.onViewClicked, so the activity has to tell
        // the eleven views apart from the View it receives. DebouncingOnClickListener ignores
        // further taps until the main thread has run the re-enable it posts after each tap, so a
        // fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous class captures target, so while this listener is attached the view
                // keeps the activity reachable.
                target.onViewClicked(v);
            }
        });
        // tv_hello, iv_left, headbanner and tvLiveName are plain bindings between the clickable
        // llMsg and llLive; headbanner is typed as the app's MZBannerView.
        target.tv_hello = finder.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
        target.iv_left = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
        target.tvLiveName = finder.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
        // Same pattern as llMsg: raw view, cast into llLive, kept in liveView, then a forwarding
        // listener.
        view = finder.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onViewClicked'");
        target.llLive = finder.castView(view, R.id.ll_live, "field 'llLive'", LinearLayout.class);
        liveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlHead = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        // The tv_name id is taken from the cn.smssdk.gui R class, not the app's own R, so this
        // lookup depends on that library's id being present in this layout.
        target.tvName = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tvName'", TextView.class);
        // llVoiceSign follows the same clickable pattern and is kept in voiceSignView.
        view = finder.findRequiredView(source, R.id.ll_voice_sign, "field 'llVoiceSign' and method 'onViewClicked'");
        target.llVoiceSign = finder.castView(view, R.id.ll_voice_sign, "field 'llVoiceSign'", LinearLayout.class);
        voiceSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rbLady and rbMan are bound as RoundButton; findRequiredViewAsType fails if the view with
        // that id is of another class.
        target.rbLady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rbLady'", RoundButton.class);
        target.rbMan = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RoundButton.class);
        target.ivGradeIcon = finder.findRequiredViewAsType(source, R.id.iv_grade_icon, "field 'ivGradeIcon'", ImageView.class);
        target.llLevel = finder.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
        target.llLevelBg = finder.findRequiredViewAsType(source, R.id.ll_level_bg, "field 'llLevelBg'", LinearLayout.class);
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedcarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedcarmen'", ImageView.class);
        target.llMark = finder.findRequiredViewAsType(source, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
        // The lady and man views come in pairs of a TextView and a RelativeLayout, each group
        // followed by a LinearLayout; all of them are plain bindings with no listener.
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
        target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.lineAddNavigationFixation = finder.findRequiredViewAsType(source, R.id.line_add_navigation_fixation, "field 'lineAddNavigationFixation'", LinearLayout.class);
        // The field is named viewPager but is bound to the id viewPager2, and it is typed as the
        // app's CustomViewPager.
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager'", CustomViewPager.class);
        target.myScrollview = finder.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", ObservableScrollView.class);
        target.lineAddNavigationSuspension = finder.findRequiredViewAsType(source, R.id.line_add_navigation_suspension, "field 'lineAddNavigationSuspension'", LinearLayout.class);
        // ivBack and ivMore are the only clickable image views; the other nine clickable views are
        // LinearLayouts.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_title through iv_status are plain bindings with no listener.
        target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.tv_voice_distance = finder.findRequiredViewAsType(source, R.id.tv_voice_distance, "field 'tv_voice_distance'", TextView.class);
        target.iv_empty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.ll_header = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.tv_feel = finder.findRequiredViewAsType(source, R.id.tv_feel, "field 'tv_feel'", TextView.class);
        target.iv_status = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        // ll_single is clickable, while tv_single just below is a plain TextView binding.
        view = finder.findRequiredView(source, R.id.ll_single, "field 'll_single' and method 'onViewClicked'");
        target.ll_single = finder.castView(view, R.id.ll_single, "field 'll_single'", LinearLayout.class);
        singleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_single = finder.findRequiredViewAsType(source, R.id.tv_single, "field 'tv_single'", TextView.class);
        target.ll_ladyverify = finder.findRequiredViewAsType(source, R.id.ll_ladyverify, "field 'll_ladyverify'", LinearLayout.class);
        // ll_follow, ll_hello, ll_chat, ll_phone and ll_video all repeat the clickable pattern,
        // each kept in its own binder field for unbind.
        view = finder.findRequiredView(source, R.id.ll_follow, "field 'll_follow' and method 'onViewClicked'");
        target.ll_follow = finder.castView(view, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_id = finder.findRequiredViewAsType(source, R.id.ll_id, "field 'll_id'", LinearLayout.class);
        target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.iv_verified = finder.findRequiredViewAsType(source, R.id.iv_verified, "field 'iv_verified'", ImageView.class);
        view = finder.findRequiredView(source, R.id.ll_hello, "field 'll_hello' and method 'onViewClicked'");
        target.ll_hello = finder.castView(view, R.id.ll_hello, "field 'll_hello'", LinearLayout.class);
        helloView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat' and method 'onViewClicked'");
        target.ll_chat = finder.castView(view, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onViewClicked'");
        target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
        target.ll_video = finder.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_sex = finder.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
        // sendGiftView is bound as the app's SendGiftsViewPager2. It is the last lookup, so any
        // missing id above stops construction before this line.
        target.sendGiftView = finder.findRequiredViewAsType(source, R.id.sendGiftView, "field 'sendGiftView'", SendGiftsViewPager2.class);
    }

    @Override
    public void unbind() {
        // Reading this.target into a local lets the check and the nulling below use one reference.
        T target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity drop its view references; activity code that reads
        // them after unbind gets null.
        target.ll_bottom = null;
        target.llMsg = null;
        target.tv_hello = null;
        target.iv_left = null;
        target.headbanner = null;
        target.tvLiveName = null;
        target.llLive = null;
        target.rlHead = null;
        target.tvName = null;
        target.llVoiceSign = null;
        target.rbLady = null;
        target.rbMan = null;
        target.ivGradeIcon = null;
        target.llLevel = null;
        target.llLevelBg = null;
        target.ivBluecarmen = null;
        target.ivGoldcarmen = null;
        target.ivPurplecarmen = null;
        target.ivRedcarmen = null;
        target.llMark = null;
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
        target.magicIndicator = null;
        target.lineAddNavigationFixation = null;
        target.viewPager = null;
        target.myScrollview = null;
        target.lineAddNavigationSuspension = null;
        target.ivBack = null;
        target.ivMore = null;
        target.ll_title = null;
        target.tv_voice_distance = null;
        target.iv_empty = null;
        target.ll_header = null;
        target.tv_feel = null;
        target.iv_status = null;
        target.ll_single = null;
        target.tv_single = null;
        target.ll_ladyverify = null;
        target.ll_follow = null;
        target.ll_id = null;
        target.tv_id = null;
        target.iv_verified = null;
        target.ll_hello = null;
        target.ll_chat = null;
        target.ll_phone = null;
        target.ll_video = null;
        target.ll_sex = null;
        target.sendGiftView = null;

        // Listeners are removed through the binder's copies because the target fields were just
        // cleared. Removing them breaks the view-to-activity reference each listener held through
        // its captured target.
        msgView.setOnClickListener(null);
        msgView = null;
        liveView.setOnClickListener(null);
        liveView = null;
        voiceSignView.setOnClickListener(null);
        voiceSignView = null;
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        singleView.setOnClickListener(null);
        singleView = null;
        followView.setOnClickListener(null);
        followView = null;
        helloView.setOnClickListener(null);
        helloView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        videoView.setOnClickListener(null);
        videoView = null;

        // Clearing target last marks the binder as unbound for the check at the top.
        this.target = null;
    }
}
