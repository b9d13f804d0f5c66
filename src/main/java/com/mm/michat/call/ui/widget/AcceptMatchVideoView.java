/*
 * A ConstraintLayout that shows an incoming match with the caller's avatar, name and memo, plus
 * Accept and Cancel buttons, and reports the user's choice as an OperationType through a
 * CallControlListener. showCallInfo fills the views, starts a one-second countdown on a
 * main-looper Handler and calls setLadyCallStatuse(true), which reveals the panels and plays the
 * avatar entrance animation. The shared countdownTask decrements countdownSeconds, updates the
 * cancel label and sends RejectMatching once the count drops below zero. Either button click,
 * stopCountdown or detaching from the window removes the pending tick. A separate marquee cycles
 * hint texts, either the built-in ones or a non-empty list passed in, through startPromptMarquee
 * and stopPromptMarquee.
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
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

import java.util.Arrays;
import java.util.List;

import unnamed.CallControl;
import unnamed.CallControlListener;
import unnamed.MarqueeTextFactory;
import unnamed.StringUtils;

//可以接收或者拒绝匹配的视图
public class AcceptMatchVideoView extends ConstraintLayout implements View.OnClickListener {


    /**
     * Child views bound once in initView from R.layout.acceptmatchvideoview; every constructor
     * calls initView, so they are set before any public method can run.
     */
    ConstraintLayout layoutSpeeddating;
    LinearLayout layoutBatingcall;
    AppCompatTextView tvCancelbatingcall;
    AppCompatTextView tvAcceptbatingcall;
    LinearLayout layoutDatingsuccess;
    AlxUrlTextView tvEarningshinttop;
    CircleImageView ivHeadimage;
    AppCompatTextView tvNickname;
    AppCompatTextView tvMemotext;
    RelativeLayout laoutPrompt;
    SimpleMarqueeView smvPrompt;

    private CallControl callControl;
    /**
     * Seconds left before the automatic reject, shown in the cancel label and reset by
     * showCallInfo.
     */
    private long countdownSeconds = 10;
    /**
     * Bound to the main looper, so label updates and listener calls from the countdown run on the
     * UI thread whichever thread posts the task.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Self-reposting tick. Trace from showCallInfo with a count of 12: the first tick after 1 s
     * shows 11, the twelfth shows 0, and the thirteenth takes it to -1 and rejects, so the timeout
     * fires about 13 s after showCallInfo.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds < 0) {
                // Guarded here because the timeout can fire before any listener has been set.
                if (controlListener != null) {
                    controlListener.onOperation(OperationType.RejectMatching);
                }
                // Drops any copy of the task still queued.
                mMainHandler.removeCallbacks(countdownTask);
            } else {
                tvCancelbatingcall.setText("取消接听（" + countdownSeconds + ")");
                // Reposting one tick at a time, instead of using a fixed-rate timer, means one
                // removeCallbacks anywhere ends the whole chain.
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };
    private CallControlListener controlListener;

    /**
     * Told by playEntranceAnimation when the avatar animation finishes; if it is null, nothing is
     * notified.
     */
    MatchingVideoModeView.AnimalEndListener animEndListener;

    public MatchingVideoModeView.AnimalEndListener getOnAnimalEndListener() {
        return animEndListener;
    }

    public void setOnAnimalEndListener(MatchingVideoModeView.AnimalEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }


    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }


    public AcceptMatchVideoView(Context context) {
        super(context);
        initView();
    }

    public AcceptMatchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }


    public AcceptMatchVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public List<String> getmMatchHintStrList() {
        return matchHintStrs;
    }

    /**
     * Null or empty lists are ignored, so the marquee keeps the built-in hints; a non-empty list
     * is kept by reference, not copied here.
     */
    public void setmMatchHintStrList(List<String> mMatchHintStrList) {


        if (mMatchHintStrList != null && mMatchHintStrList.size() > 0) {
            matchHintStrs = mMatchHintStrList;
        }

    }

    /**
     * 匹配提示文案
     */
    public String hintTexts[] = {
            "快来锁定身边缘分，遇见有趣的人", "聊天真诚主动，你的受欢迎程度会更高",
            "与在线用户实时匹配，聊天回复率翻倍", "匹配懂你的人，满足你的表达欲"

    };
    /**
     * Arrays.asList gives a fixed-size view over hintTexts, so changes to the array show through,
     * while add or remove would throw.
     */
    public List<String> matchHintStrs = Arrays.asList(hintTexts);


    private void initView() {
        // Inflates with this view as the root and attaches the children, so the findViewById calls
        // below search the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.acceptmatchvideoview, this);

        layoutSpeeddating = (ConstraintLayout) findViewById(R.id.layout_speeddating);
        layoutBatingcall = (LinearLayout) findViewById(R.id.layout_batingcall);
        tvCancelbatingcall = (AppCompatTextView) findViewById(R.id.tv_cancelbatingcall);
        tvAcceptbatingcall = (AppCompatTextView) findViewById(R.id.tv_acceptbatingcall);
        layoutDatingsuccess = (LinearLayout) findViewById(R.id.layout_datingsuccess);
        tvEarningshinttop = (AlxUrlTextView) findViewById(R.id.tv_earningshinttop);
        ivHeadimage = (CircleImageView) findViewById(R.id.iv_headimage);
        tvNickname = (AppCompatTextView) findViewById(R.id.tv_nickname);
        tvMemotext = (AppCompatTextView) findViewById(R.id.tv_memotext);
        laoutPrompt = (RelativeLayout) findViewById(R.id.laout_prompt);
        smvPrompt = (SimpleMarqueeView) findViewById(R.id.smv_prompt);
        tvCancelbatingcall.setOnClickListener(this);
        tvAcceptbatingcall.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both branches call controlListener without a null check, so setOnControlListener must
        // run before the buttons can be clicked.
        switch (v.getId()) {
            case R.id.tv_acceptbatingcall:
                controlListener.onOperation(OperationType.AcceptMatching);
                // Stops the countdown so the timeout cannot follow an acceptance with a
                // RejectMatching.
                mMainHandler.removeCallbacks(countdownTask);
                break;
            case R.id.tv_cancelbatingcall:
                // Rejecting stops the countdown so the timeout cannot send RejectMatching a
                // second time.
                controlListener.onOperation(OperationType.RejectMatching);
                mMainHandler.removeCallbacks(countdownTask);
                break;
        }
    }

    /**
     * Lets the owner halt the timeout without sending any operation to the listener.
     */
    public void stopCountdown() {
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(countdownTask);
        }
    }

    public void stopPromptMarquee() {
        if (smvPrompt != null) {
            smvPrompt.stopFlipping();
            // GONE rather than INVISIBLE, so the marquee gives up its space until
            // startPromptMarquee shows it again.
            smvPrompt.setVisibility(GONE);
        }
    }

    public void startPromptMarquee() {
        if (smvPrompt != null && matchHintStrs != null && matchHintStrs.size() > 0) {
            // A new factory on each call picks up the current matchHintStrs, so a list set by
            // setmMatchHintStrList after an earlier start takes effect on the next start.
            MarqueeTextFactory marqueeFactory = new MarqueeTextFactory(getContext());
            marqueeFactory.setData(matchHintStrs);
            smvPrompt.setMarqueeFactory(marqueeFactory);
            smvPrompt.startFlipping();
            smvPrompt.setVisibility(VISIBLE);
        }
    }

    public void setLadyCallStatuse(boolean status) {
        // True reveals the success panel and the buttons and replays the avatar animation; false
        // hides both but leaves any running countdown alone.
        if (status) {
            layoutDatingsuccess.setVisibility(View.VISIBLE);
            playEntranceAnimation();

            //显示接听与拒绝的两个按钮
            layoutBatingcall.setVisibility(VISIBLE);

        } else {
            layoutDatingsuccess.setVisibility(View.GONE);
            layoutBatingcall.setVisibility(GONE);

        }
    }


    public void showCallInfo(final SendCallCustomParam sendCallCustomParam, String callHintInfo) {
        // Overrides the field's default of 10; each call restarts the count at 12 and replaces an
        // earlier post, so only one chain ticks the counter.
        countdownSeconds = 12;
        mMainHandler.removeCallbacks(countdownTask);
        mMainHandler.postDelayed(countdownTask, 1000);
        if (sendCallCustomParam != null) {

            if (!StringUtils.isEmpty(sendCallCustomParam.headpho)) {
                // Loads the avatar as a bitmap, bypassing the memory cache and caching the source
                // on disk; a failed load falls back to head_default.
                Glide.with(getContext()).load(sendCallCustomParam.headpho).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()
                        .error(R.drawable.head_default).priority(Priority.HIGH).into(ivHeadimage);
            } else {
                ivHeadimage.setImageResource(R.drawable.head_default);
            }
            if (!StringUtils.isEmpty(sendCallCustomParam.nickname)) {
                tvNickname.setText(sendCallCustomParam.nickname);
            } else {
                // If both nickname and usernum are empty, the name from a previous caller stays in
                // place.
                if (!StringUtils.isEmpty(sendCallCustomParam.usernum)) {
                    tvNickname.setText(sendCallCustomParam.usernum);
                }
            }
            if (!StringUtils.isEmpty(sendCallCustomParam.memoText)) {
                tvMemotext.setText((sendCallCustomParam.memoText));
            } else {
                // Cleared explicitly so a memo from an earlier caller does not linger.
                tvMemotext.setText("");
            }

        }

        if (!StringUtils.isEmpty(callHintInfo)) {
            tvEarningshinttop.setVisibility(View.VISIBLE);
            // callHintInfo is parsed as HTML, so tags in it are rendered as formatting.
            tvEarningshinttop.setText(Html.fromHtml(callHintInfo));
        } else {

            // INVISIBLE keeps the hint's space in the layout, so the other views do not shift when
            // there is no hint.
            tvEarningshinttop.setVisibility(View.INVISIBLE);
        }


        // Runs even when sendCallCustomParam is null, so the buttons and the countdown still
        // appear without caller details.
        setLadyCallStatuse(true);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Without this, a pending tick could still run after the view is detached and send
        // RejectMatching.
        mMainHandler.removeCallbacks(countdownTask);
        super.onDetachedFromWindow();
    }

    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }

    public void setOnControlListener(CallControlListener eventListener) {
        this.controlListener = eventListener;
    }



    /*
     * 头像出现时播放的缩放和透明度动画
     * */
    public void playEntranceAnimation() {
        // Scale X and Y go from 0 to 1 over 800 ms while alpha goes from 0 to 1 over 600 ms, all
        // starting together; the set ends, and the listener fires, when the 800 ms scale
        // animations finish.
        AnimatorSet animatorSet = new AnimatorSet();

        //缩放的动画
        ObjectAnimator objectAnimatorScaleX = createPropertyAnimator(ivHeadimage, "scaleX", 0, 1, 800, 0);
        ObjectAnimator objectAnimatorScaleY = createPropertyAnimator(ivHeadimage, "scaleY", 0, 1, 800, 0);


        //透明度的动画
        ObjectAnimator objectAnimatorAlpha = createAlphaAnimator(ivHeadimage, 0, 1, 600, 0);

        animatorSet.play(objectAnimatorScaleX).with(objectAnimatorScaleY).with(objectAnimatorAlpha);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                //通知监听者动画已播放完
                if (animEndListener != null) {
                    // Called again each time the animation plays, which means once per
                    // showCallInfo.
                    animEndListener.onAnimalEnd();
                }

            }
        });
    }


    /**
     * 创建透明度动画
     *
     * @param target
     * @param start
     * @param end
     * @param duration
     * @param delay
     * @return
     */
    public ObjectAnimator createAlphaAnimator(View target, float start, float end, long duration, long delay) {
        // Fades the view's alpha linearly from start to end after delay ms; the caller must start
        // the returned animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 创建X方向平移动画
     *
     * @param target
     * @param start
     * @param end
     * @param duration
     * @param delay
     * @return
     */
    public ObjectAnimator createTranslationXAnimator(View target, float start, float end, long duration, long delay) {
        // Same shape as createAlphaAnimator but animates translationX, measured in pixels.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.setStartDelay(delay);
        slideAnimator.setDuration(duration);
        return slideAnimator;
    }

    /**
     * 创建指定属性的动画
     *
     * @param target
     * @param property
     * @param startValue
     * @param endValue
     * @param duration
     * @param delay
     * @return
     */
    public ObjectAnimator createPropertyAnimator(View target, String property, float startValue, float endValue, long duration, long delay) {
        // The property string names a float setter on the target that ObjectAnimator finds by
        // name, for example "scaleX" uses setScaleX; the animator is returned unstarted.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, startValue, endValue);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }


}
