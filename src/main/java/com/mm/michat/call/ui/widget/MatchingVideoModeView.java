/*
 * Drives a matching screen built from one inflated layout with three states: an idle or searching
 * state with a radar, floating avatars and begin/cancel buttons; an incoming call panel with
 * accept and reject buttons; and a match success animation that pairs two avatars. A host feeds it
 * config through setMatchingData and switches states with setMode, startSearching, stopSearching
 * and showIncomingCall. Every button press reaches the host as an OperationType through the
 * listener given to setOnControlListener. The incoming call panel starts a one-second countdown on
 * a main-thread handler that sends RejectMatching when it runs out. Accepting, rejecting, leaving
 * the panel or detaching the view cancels that countdown.
 */
package com.mm.michat.call.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.call.entity.MatchConfigInfo;
import com.mm.michat.call.entity.MatchingCallInfo;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CallControlListener;
import unnamed.CallControl;
import unnamed.CallStateManager;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.MarqueeTextFactory;
import unnamed.UserPrefs;

/**
 * [Match screen] is divided into: [Initial Matching], [Searching for Users], [Establishing Video Call]
 */
public class MatchingVideoModeView extends ConstraintLayout implements View.OnClickListener {
    //Floating heads shown while searching
    HeadAnimalView headAnimalView;
    //上边缘部分
    ConstraintLayout layoutSpeeddating;
    ConstraintLayout layoutBgradar;
    RadarScanView radarScanView;
    //Match success animation views
    AppCompatImageView ivMatchsuccesstitle;
    AppCompatImageView ivMatchsuccesslove;
    CircleImageView centerselfhead;
    AppCompatTextView tvSelfnickname;
    CircleImageView centeroppositehead;
    AppCompatTextView tvOppositenickname;

    //title部分
    AppCompatImageView ivStatusbg;
    RelativeLayout rlTitlebar;
    AppCompatTextView tvCentertitle;
    AppCompatImageView ivTopback;
    AppCompatImageView ivToprules;
    //Rolling prompt
    RelativeLayout laoutPrompt;

    SimpleMarqueeView smvPrompt;

    AppCompatTextView tvEarningsHintBottom;

    //Operation Button part
    RelativeLayout layoutButtoncontrol;
    LinearLayout layoutBeginandcancel;
    AppCompatTextView tvBegin;
    AppCompatTextView tvCancel;
    //Incoming call answer / reject buttons
    LinearLayout layoutBatingcall;
    AppCompatTextView tvCancelbatingcall;
    AppCompatTextView tvAcceptbatingcall;
    //Incoming call caller info
    LinearLayout layoutDatingsuccess;
    AlxUrlTextView tvEarningshinttop;
    CircleImageView ivHeadimage;
    AppCompatTextView tvNickname;
    AppCompatTextView tvMemotext;
    MatchConfigInfo matchConfig;
    //Receives the button operations
    private CallControlListener matchOperationListener;
    private CallControl callController;
    //Seconds left before an incoming call is rejected automatically
    private long countdownSeconds = 10;
    /**
     * Bound to the main looper, so countdownRunnable runs on the UI thread and may update
     * tvCancelbatingcall directly.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts down one step per tick. Trace from showIncomingCall, which sets 10 and posts the
     * first tick after one second: the ticks show 9, 8 and so on down to 0 in the reject button
     * label. The eleventh tick, about eleven seconds after the panel appears, drops the count to
     * -1 and sends RejectMatching.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            // Below zero the countdown ends: it reports the rejection if a listener is set and
            // does not post itself again.
            if (countdownSeconds < 0) {
                if (matchOperationListener != null) {
                    matchOperationListener.onOperation(OperationType.RejectMatching);
                }
                mMainHandler.removeCallbacks(countdownRunnable);
            } else {
                tvCancelbatingcall.setText("取消接听（" + countdownSeconds + ")");
                // Rescheduling itself keeps the countdown going until it runs out, or until an
                // accept or reject click, closing the panel or detaching the view removes it.
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Built-in prompt lines shown in the marquee until setRollingInfo receives a non-empty list.
     */
    public String[] promptTexts = {
            "快来锁定身边缘分，遇见有趣的人",
            "聊天真诚主动，你的受欢迎程度会更高",
            "与在线用户实时匹配，聊天回复率翻倍",
            "匹配懂你的人，满足你的表达欲"
    };
    /**
     * Starts as a fixed-size list backed by promptTexts, so setRollingInfo and startPromptMarquee
     * have texts to fall back on until it is replaced.
     */
    public List<String> rollingInfo = Arrays.asList(promptTexts);
    /**
     * Avatar URLs for the floating heads; setmMatchHeadphoList keeps this list and
     * headAnimalView's list the same reference.
     */
    public List<String> matchHeadphoList = new ArrayList<>();

    public MatchingVideoModeView(Context context) {
        super(context);
        initView();
    }

    public MatchingVideoModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public List<String> getmMatchHeadphoList() {
        return matchHeadphoList;
    }

    /**
     * Stores the list and forwards the same reference to headAnimalView; a null list is stored and
     * forwarded as is.
     */
    public void setmMatchHeadphoList(List<String> mMatchHeadphoList) {
        this.matchHeadphoList = mMatchHeadphoList;
        if (headAnimalView != null) {
            headAnimalView.setmMatchHeadphoList(mMatchHeadphoList);
        }
    }

    public MatchingVideoModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so all view fields are bound before any public method runs.
     * The layout is inflated into this view itself, and later methods assume each id below exists
     * in it. All six buttons route their clicks to onClick.
     */
    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.matchingvideoview, this);
        // Top View
        layoutSpeeddating = findViewById(R.id.layout_speeddating);
        layoutBgradar = findViewById(R.id.layout_bgradar);
        radarScanView = findViewById(R.id.radarscanview);
        headAnimalView = findViewById(R.id.headanimalview);
        // Match success views
        ivMatchsuccesstitle = findViewById(R.id.iv_matchsuccesstitle);
        ivMatchsuccesslove = findViewById(R.id.iv_matchsuccesslove);
        centerselfhead = findViewById(R.id.centerselfhead);
        tvSelfnickname = findViewById(R.id.tv_selfnickname);
        centeroppositehead = findViewById(R.id.centeroppositehead);
        tvOppositenickname = findViewById(R.id.tv_oppositenickname);

        ivStatusbg = findViewById(R.id.iv_statusbg);
        rlTitlebar = findViewById(R.id.rl_titlebar);
        tvCentertitle = findViewById(R.id.tv_centertitle);
        ivTopback = findViewById(R.id.iv_topback);
        ivToprules = findViewById(R.id.iv_toprules);

        laoutPrompt = findViewById(R.id.laout_prompt);

        smvPrompt = findViewById(R.id.smv_prompt);

        tvEarningsHintBottom = findViewById(R.id.tv_earningshintbottom);

        layoutButtoncontrol = findViewById(R.id.layout_buttoncontrol);
        layoutBeginandcancel = findViewById(R.id.layout_beginandcancel);
        tvBegin = findViewById(R.id.tv_begin);
        tvCancel = findViewById(R.id.tv_cancel);
        layoutBatingcall = findViewById(R.id.layout_batingcall);
        tvCancelbatingcall = findViewById(R.id.tv_cancelbatingcall);
        tvAcceptbatingcall = findViewById(R.id.tv_acceptbatingcall);
        // Incoming call caller info
        layoutDatingsuccess = findViewById(R.id.layout_datingsuccess);
        tvEarningshinttop = findViewById(R.id.tv_earningshinttop);
        ivHeadimage = findViewById(R.id.iv_headimage);
        tvNickname = findViewById(R.id.tv_nickname);
        tvMemotext = findViewById(R.id.tv_memotext);

        // Set interaction events
        tvBegin.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivToprules.setOnClickListener(this);
        ivTopback.setOnClickListener(this);
        tvCancelbatingcall.setOnClickListener(this);
        tvAcceptbatingcall.setOnClickListener(this);
    }

    /**
     * Forwards resume and pause to headAnimalView: resume schedules adding heads and pause removes
     * the scheduled add, so the owning screen calls these in pairs.
     */
    public void onResume() {
        headAnimalView.scheduleAdd();
    }

    public void onPause() {
        headAnimalView.removeScheduledAdd();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                matchOperationListener.onOperation(OperationType.BackMatching);

                break;
            case R.id.iv_toprules:
                matchOperationListener.onOperation(OperationType.ShowRule);
                break;
            case R.id.tv_begin:
                matchOperationListener.onOperation(OperationType.BeginMatching);
                break;
            case R.id.tv_cancel:
                matchOperationListener.onOperation(OperationType.FinishMatching);
                break;

            case R.id.tv_cancelbatingcall:
                // Rejecting by hand also stops the timer, so a later tick cannot report the
                // rejection a second time.
                matchOperationListener.onOperation(OperationType.RejectMatching);
                mMainHandler.removeCallbacks(countdownRunnable);
                break;
            case R.id.tv_acceptbatingcall:
                matchOperationListener.onOperation(OperationType.AcceptMatching);

                // Accept and reject both stop the countdown, so it cannot later send
                // RejectMatching again.
                mMainHandler.removeCallbacks(countdownRunnable);
                break;


        }
    }

    /**
     * Resets the screen to its idle panel. Types 1 and 0 take identical steps, and any other value
     * leaves every view unchanged. During an active call, as reported by CallStateManager, the
     * cancel button stays and the search keeps running; otherwise the search is stopped and the
     * begin button returns. In both cases the caller info and answer panels are hidden and the
     * radar is shown.
     */
    public void setMode(int type) {
        if (type == 1) {
            layoutBeginandcancel.setVisibility(View.VISIBLE);
            layoutDatingsuccess.setVisibility(View.GONE);
            if (CallStateManager.getInstance().isInCall()) {
                tvBegin.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                // stopSearching sets the buttons only for type 1, but the next two lines set them
                // for both types.
                stopSearching(type);
                tvBegin.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
            }
            layoutBatingcall.setVisibility(View.GONE);
            layoutBgradar.setVisibility(View.VISIBLE);

        } else if (type == 0) {
            layoutBeginandcancel.setVisibility(View.VISIBLE);
            layoutDatingsuccess.setVisibility(View.GONE);
            if (CallStateManager.getInstance().isInCall()) {
                tvBegin.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                stopSearching(type);
                tvBegin.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
            }
            layoutBatingcall.setVisibility(View.GONE);
            layoutBgradar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the matching config; a null config leaves every view as it was. The own avatar comes
     * from headpho, or from the saved profile URL when headpho is empty. The bottom earnings hint
     * and the rules icon are shown only when their strings are non-empty, so a config without
     * ruleExplainUrl hides the rules entry.
     */
    public void setMatchingData(MatchConfigInfo matchingInfo) {
        if (matchingInfo == null) {
            return;
        }
        if (!StringUtils.isEmpty(matchingInfo.headpho)) {
            Glide.with(getContext())
                    .load(matchingInfo.headpho)
                    .error(R.drawable.head_default)
                    .into(centerselfhead);
        } else {
            Glide.with(getContext())
                    .load(UserPrefs.getHeadUrl())
                    .error(R.drawable.head_default)
                    .into(centerselfhead);
        }
        // A null or empty matchSuccess_Cdr keeps the current rolling texts instead of hiding the
        // marquee; see setRollingInfo.
        setmMatchHeadphoList(matchingInfo.matchHeadphoPv);
        setRollingInfo(matchingInfo.matchSuccess_Cdr);
        if (!StringUtils.isEmpty(matchingInfo.earningsHint)) {
            tvEarningsHintBottom.setVisibility(VISIBLE);
            tvEarningsHintBottom.setText(matchingInfo.earningsHint);
        } else {
            tvEarningsHintBottom.setVisibility(GONE);
        }
        if (!StringUtils.isEmpty(matchingInfo.ruleExplainUrl)) {
            ivToprules.setVisibility(VISIBLE);
        } else {
            ivToprules.setVisibility(GONE);
        }
    }

    /**
     * Shows the own and the matched user's avatar and nickname
     */
    public void setManMatchUserInfo(MatchingCallInfo callInfo) {
        // Fills the two sides of the success animation. Each field is replaced only when its value
        // is non-empty, so an empty value leaves whatever the view showed before. callInfo must
        // not be null.
        if (!StringUtils.isEmpty(UserPrefs.getHeadUrl())) {
            Glide.with(getContext())
                    .load(UserPrefs.getHeadUrl())
                    .error(R.drawable.head_default)
                    .into(centerselfhead);
        }
        if (!StringUtils.isEmpty(UserPrefs.getNickname())) {
            tvSelfnickname.setText(UserPrefs.getNickname());
        }

        if (!StringUtils.isEmpty(callInfo.getHeadUrl())) {
            Glide.with(getContext())
                    .load(callInfo.getHeadUrl())
                    .error(R.drawable.head_default)
                    .into(centeroppositehead);
        }
        if (!StringUtils.isEmpty(callInfo.getNickName())) {
            tvOppositenickname.setText(callInfo.getNickName());
        }
    }

    /**
     * Three cases. A non-empty list replaces rollingInfo and starts the marquee. A null or empty
     * list restarts it with the current rollingInfo, which is the built-in prompts at first. Only
     * when both are empty is the marquee stopped and its row hidden. A fresh factory is set on
     * every start.
     */
    public void setRollingInfo(List<String> infos) {
        if (infos != null && infos.size() > 0) {
            this.rollingInfo = infos;
            MarqueeTextFactory marqueeFactory = new MarqueeTextFactory<>(getContext());
            marqueeFactory.setData(rollingInfo);
            smvPrompt.setMarqueeFactory(marqueeFactory);
            smvPrompt.startFlipping();
            laoutPrompt.setVisibility(View.VISIBLE);
        } else if (rollingInfo != null && rollingInfo.size() > 0) {
            MarqueeTextFactory marqueeFactory = new MarqueeTextFactory<>(getContext());
            marqueeFactory.setData(rollingInfo);
            smvPrompt.setMarqueeFactory(marqueeFactory);
            smvPrompt.startFlipping();
            laoutPrompt.setVisibility(View.VISIBLE);
        } else {
            smvPrompt.stopFlipping();
            laoutPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the marquee and hides its row. rollingInfo is kept, so startPromptMarquee can resume
     * the same texts.
     */
    public void stopPromptMarquee() {
        if (smvPrompt != null) {
            smvPrompt.stopFlipping();
            laoutPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds and starts the marquee from rollingInfo; with an empty or null list it does nothing
     * and the row keeps its current visibility.
     */
    public void startPromptMarquee() {
        if (smvPrompt != null && rollingInfo != null && rollingInfo.size() > 0) {
            MarqueeTextFactory marqueeFactory = new MarqueeTextFactory<>(getContext());
            marqueeFactory.setData(rollingInfo);
            smvPrompt.setMarqueeFactory(marqueeFactory);
            smvPrompt.startFlipping();
            laoutPrompt.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts the radar search animation
     */
    public void startSearching(int type) {
        // The radar sweep and the floating heads start together, under one null check on
        // radarScanView.
        if (radarScanView != null) {
            radarScanView.setSearching(true);
            headAnimalView.startFloating(true);
        }
        // Types 1 and 0 give the same button state: cancel shown, begin hidden and answer panel
        // hidden. Any other value only starts the animations.
        if (type == 1) {
            layoutBeginandcancel.setVisibility(View.VISIBLE);
            tvBegin.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            layoutBatingcall.setVisibility(View.GONE);
        } else if (type == 0) {
            layoutBeginandcancel.setVisibility(View.VISIBLE);
            tvBegin.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            layoutBatingcall.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the radar search animation
     */
    public void stopSearching(int type) {
        // Stops the radar and the floating heads. Only type 1 restores the begin button here; for
        // type 0 the buttons stay as they were unless the caller sets them, as setMode does right
        // after.
        if (radarScanView != null) {
            radarScanView.setSearching(false);
            headAnimalView.stopFloating(true);
        }
        if (type == 1) {
            layoutBeginandcancel.setVisibility(View.VISIBLE);
            tvBegin.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the incoming call panel and the matching panel
     *
     * @param isActive true shows the incoming call panel
     */
    public void setLadyCallStatuse(boolean isActive) {
        // Hides the radar and bottom hint and stops the search, then reveals the caller info with
        // its entrance animation and the answer buttons. The countdown is not started here;
        // showIncomingCall starts it before calling this.
        if (isActive) {
            layoutBgradar.setVisibility(View.GONE);
            radarScanView.setSearching(false);
            headAnimalView.stopFloating(false);
            tvEarningsHintBottom.setVisibility(GONE);

            layoutBeginandcancel.setVisibility(View.GONE);
            layoutDatingsuccess.setVisibility(View.VISIBLE);
            playHeadEntranceAnimation();
            layoutBatingcall.setVisibility(View.VISIBLE);

        } else {
            // Leaving the panel cancels a pending auto-reject, so it cannot fire on the matching
            // screen. The bottom earnings hint is made visible here whatever its text.
            mMainHandler.removeCallbacks(countdownRunnable);
            layoutBgradar.setVisibility(View.VISIBLE);
            tvEarningsHintBottom.setVisibility(VISIBLE);
            layoutBeginandcancel.setVisibility(View.VISIBLE);
            layoutDatingsuccess.setVisibility(View.GONE);
            layoutBatingcall.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the incoming call panel
     */
    public void showIncomingCall(SendCallCustomParam callerParam, String earningsHint) {
        // The call is rejected automatically after ten seconds
        countdownSeconds = 10;
        // An earlier post is removed first, so only one chain ticks the counter.
        mMainHandler.removeCallbacks(countdownRunnable);
        mMainHandler.postDelayed(countdownRunnable, 1000);

        // A null callerParam skips all caller fields, so the avatar, nickname and memo from the
        // previous call stay.
        if (callerParam != null) {
            if (!StringUtils.isEmpty(callerParam.headpho)) {
                // Loads the caller avatar as a bitmap, skipping the memory cache, keeping the
                // source on disk, without a fade and at high priority. An empty URL shows the
                // default head instead.
                Glide.with(getContext())
                        .load(callerParam.headpho)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .error(R.drawable.head_default)
                        .priority(Priority.HIGH)
                        .into(ivHeadimage);
            } else {
                ivHeadimage.setImageResource(R.drawable.head_default);
            }
            // The name falls back to usernum; if both are empty the previous name remains. The
            // memo, by contrast, is cleared when empty.
            if (!StringUtils.isEmpty(callerParam.nickname)) {
                tvNickname.setText(callerParam.nickname);
            } else if (!StringUtils.isEmpty(callerParam.usernum)) {
                tvNickname.setText(callerParam.usernum);
            }
            if (!StringUtils.isEmpty(callerParam.memoText)) {
                tvMemotext.setText(callerParam.memoText);
            } else {
                tvMemotext.setText("");
            }

        }
        // The top hint is parsed as HTML. When it is empty it is made INVISIBLE, which keeps its
        // space in the layout.
        if (!StringUtils.isEmpty(earningsHint)) {
            tvEarningshinttop.setVisibility(View.VISIBLE);
            tvEarningshinttop.setText(Html.fromHtml(earningsHint));
        } else {
            tvEarningshinttop.setVisibility(View.INVISIBLE);
        }

        // Switches to the panel only after all its fields are filled; the switch also plays the
        // avatar entrance animation.
        setLadyCallStatuse(true);
    }

    public void setCallControl(CallControl controller) {
        this.callController = controller;
    }

    public void setOnControlListener(CallControlListener listener) {
        this.matchOperationListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes a pending tick, so the countdown cannot report a rejection or touch views after
        // the view leaves its window.
        mMainHandler.removeCallbacks(countdownRunnable);
        super.onDetachedFromWindow();
    }

    public AnimalEndListener getOnAnimalEndListener() {
        return onAnimalEndListener;
    }

    public void setOnAnimalEndListener(AnimalEndListener onAnimalEndListener) {
        this.onAnimalEndListener = onAnimalEndListener;
    }

    /**
     * Checked when the entry animation ends. If it is null, no callback is made and the exit
     * animation never plays.
     */
    AnimalEndListener onAnimalEndListener;

    /**
     * Plays the match success entry: both avatars and nicknames slide apart from the centre while
     * the nicknames, title and heart fade in. When the entry ends, it notifies the listener and
     * slides everything back.
     */
    public void playMatchSuccessAnimation() {
        AnimatorSet animSetCenter = new AnimatorSet();


        // The offset is a third of the avatar width plus the heart width plus 24 dp. For a 300 px
        // avatar, a 120 px heart and 3x density it is 100 + 120 + 72 = 292 px. Widths are read at
        // call time, and before layout getWidth returns 0, so the views need to be laid out first.
        int gapLength = centerselfhead.getWidth() / 3;
        // 24 dp is converted to pixels with the screen density, so the extra gap scales with the
        // device.
        int lessMatchSuccessLoveWidth = ivMatchsuccesslove.getWidth() + DensityUtil.dipToPx(getContext(), 24.0F);

        // Own avatar and nickname move to the left, nickname fades in
        AnimatorSet.Builder builder = animSetCenter.play(createTranslationXAnimator(centerselfhead, 0f, -(gapLength + lessMatchSuccessLoveWidth), 800, 200))
                .with(createTranslationXAnimator(tvSelfnickname, 0f, -(gapLength + lessMatchSuccessLoveWidth), 800, 200))
                .with(createAlphaAnimator(tvSelfnickname, 0f, 1f, 300, 900));

        // Opposite avatar and nickname move to the right, nickname fades in
        builder.with(createTranslationXAnimator(centeroppositehead, 0f, gapLength + lessMatchSuccessLoveWidth, 800, 200))
                .with(createTranslationXAnimator(tvOppositenickname, 0f, gapLength + lessMatchSuccessLoveWidth, 800, 200))
                .with(createAlphaAnimator(tvOppositenickname, 0f, 1f, 300, 900));
        // Title and heart fade in
        builder.with(createAlphaAnimator(ivMatchsuccesstitle, 0f, 1f, 800, 200))
                .with(createAlphaAnimator(ivMatchsuccesslove, 0f, 1f, 800, 200));

        // All parts share one timeline. Translations and the title and heart fades run from 200 to
        // 1000 ms, and the nickname fades run from 900 to 1200 ms, so the set ends after about
        // 1200 ms.
        animSetCenter.start();


        // Built now but started only from the entry set's end callback, with timings that mirror
        // the entry set.
        AnimatorSet animSetCenterExit = new AnimatorSet();

        // The exit set starts the avatars where the entry set left them, at -offset for self and
        // +offset for the other side, and slides each back to 0.
        animSetCenterExit.play(createTranslationXAnimator(centerselfhead, -(gapLength + lessMatchSuccessLoveWidth), 0f, 800, 200))
                .with(createTranslationXAnimator(tvSelfnickname, -(gapLength + lessMatchSuccessLoveWidth), 0f, 800, 200))
                .with(createAlphaAnimator(tvSelfnickname, 1f, 0f, 300, 900))

                .with(createTranslationXAnimator(centeroppositehead, gapLength + lessMatchSuccessLoveWidth, 0f, 800, 200))
                .with(createTranslationXAnimator(tvOppositenickname, gapLength + lessMatchSuccessLoveWidth, 0f, 800, 200))
                .with(createAlphaAnimator(tvOppositenickname, 1f, 0f, 300, 900))


                .with(createAlphaAnimator(ivMatchsuccesstitle, 1f, 0f, 800, 200))
                .with(createAlphaAnimator(ivMatchsuccesslove, 1f, 0f, 800, 200));

        // When a listener is set, notify it and play the exit animation
        animSetCenter.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onAnimalEndListener != null) {
                    onAnimalEndListener.onAnimalEnd();
                    // The exit starts after the callback returns, and only when a listener is set.
                    animSetCenterExit.start();
                }
            }
        });
    }


    /**
     * Grows the caller avatar from zero scale to full size over 800 ms while it fades in over the
     * first 600 ms. setLadyCallStatuse(true) calls it each time the panel is shown, restarting
     * from zero.
     */
    public void playHeadEntranceAnimation() {
        AnimatorSet headEntranceSet = new AnimatorSet();

        // Caller avatar scales up and fades in
        headEntranceSet.play(createPropertyAnimator(ivHeadimage, "scaleX", 0f, 1f, 800, 0))
                .with(createPropertyAnimator(ivHeadimage, "scaleY", 0f, 1f, 800, 0))
                .with(createAlphaAnimator(ivHeadimage, 0f, 1f, 600, 0));
        headEntranceSet.start();
    }

    /**
     * Linear alpha change that waits start ms and then runs for duration ms. The animator is
     * returned unstarted, so callers can place it in an AnimatorSet.
     */
    public ObjectAnimator createAlphaAnimator(View target, float from, float to, long duration, long start) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(start);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Same timing as createAlphaAnimator, but moves the view horizontally, in pixels relative to
     * its laid-out position.
     */
    public ObjectAnimator createTranslationXAnimator(View target, float from, float to, long duration, long start) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(start);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * General form for any float property by name, such as scaleX or scaleY; the name is resolved
     * to the target's setter at run time.
     */
    public ObjectAnimator createPropertyAnimator(View target, String property, float from, float to, long duration, long start) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(start);
        animator.setDuration(duration);
        return animator;
    }

    public void setGentlemanCallStatuse(boolean isActive) {
    }


    /**
     * Callback for the end of the match success entry animation; setting one is also what lets the
     * exit animation run.
     */
    public interface AnimalEndListener {
        void onAnimalEnd();
    }
}
