/*
 * Shows a centred dialog for one envelope in a room. onCreate reads room_id, envelopes_info and
 * is_attention from the arguments, and onViewCreated fills the sender's avatar and name, then
 * either starts the countdown display or shows the open button at once. A tap on rl_open works
 * only once the countdown is over and only when isAttention is true; it starts an endlessly
 * repeating flip, and the flip's first repeat sends one grab request through AnchorVerifyManager.
 * The reply either slides rl_red_top away to reveal the amount or the none view, or stops the flip
 * and toasts the server's content. The flip listener and the reply handlers share isFlipping and
 * hasRequested so that only one request is in flight.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.model.RobEnvelopesEntity;
import com.mm.michat.zego.widgets.FlipAnimation;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AnimationFactory;
import unnamed.AnchorVerifyManager;
import unnamed.CountdownController;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.RoomMessageData;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class OpenRedEnvelopesDialog extends BaseDialogFragment implements View.OnClickListener {


    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.rl_open)
    public RelativeLayout rl_open;

    @BindView(R.id.iv_open_text)
    public ImageView iv_open_text;

    @BindView(R.id.tv_count_down)
    public TextView tv_count_down;

    @BindView(R.id.cir_mammon_head)
    public ImageView cir_mammon_head;

    @BindView(R.id.tv_mammon_name)
    public TextView tv_mammon_name;

    @BindView(R.id.tv_rob_money)
    public TextView tv_rob_money;

    @BindView(R.id.stv_bottom_tips)
    public TextView stv_bottom_tips;

    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;

    @BindView(R.id.ll_obtain_detail)
    public LinearLayout ll_obtain_detail;

    @BindView(R.id.iv_close_none)
    public ImageView iv_close_none;

    @BindView(R.id.civ_rob_head)
    public ImageView civ_rob_head;

    @BindView(R.id.tv_none)
    public TextView tv_none;

    @BindView(R.id.rl_red_top)
    public RelativeLayout rl_red_top;

    /**
     * Read from the is_attention argument. When it is false, tapping rl_open only shows a toast
     * and never starts the flip.
     */
    private boolean isAttention;

    /**
     * Request body for the grab call. It is created in onCreate and filled with the room, envelope
     * and user ids in bindEnvelopeInfo, so it stays empty if no envelopes_info argument was
     * passed.
     */
    private RobEnvelopesEntity robRequest;

    private String room_id;
    private String envelopes_id;

    private RedEnvelopesEntity.DataBean.HongbaoBean envelopeInfo;

    private CountdownController countDownHelper;

    /**
     * onClick compares the bottom tips text with this string, so the record-check event only fires
     * after revealRobHead has set this text.
     */
    private final String checkRecordText = "查看领取记录";

    /**
     * Built once in onCreate and reused each time an amount is shown.
     */
    private AbsoluteSizeSpan moneySizeSpan;
    private ForegroundColorSpan moneyColorSpan;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LiveDialogHelper.resetClickTime();

        robRequest = new RobEnvelopesEntity();

        Bundle args = getArguments();

        if (args != null) {
            room_id = args.getString("room_id");
            envelopeInfo = args.getParcelable("envelopes_info");
            isAttention = args.getBoolean("is_attention");
        }

        // The size is 13*2 = 26 with dip set to true, so the amount digits render at 26dp on any
        // screen density.
        moneySizeSpan = new AbsoluteSizeSpan(13*2, true);
        moneyColorSpan = new ForegroundColorSpan(Color.parseColor("#FF2A3C"));
        // The three animations are created once per dialog and reused. Each use sets its listener
        // again, which replaces the previous one.
        slideAnimation = AnimationFactory.createSlideAnimation(1000,0,-1);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Before handing off to the base class, the window is stretched to full width, wrapped in
        // height, centred and given a transparent background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window w = getDialog().getWindow();
        if (w != null) {
            // 消除边距
            w.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            w.setAttributes(lp);
            w.setBackgroundDrawable(new ColorDrawable());
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_envelopes;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindEnvelopeInfo();

        // A zero endTime on the shared controller means no countdown is running, so the open
        // button and its text show straight away and rl_open taps pass the time check.
        if(CountdownController.endTime != 0){
            updateCountDown();
        } else {
            tv_count_down.setVisibility(View.GONE);
            rl_open.setVisibility(View.VISIBLE);
            iv_open_text.setVisibility(View.VISIBLE);
        }

        iv_close.setOnClickListener(this);
        iv_close_none.setOnClickListener(this);
        rl_open.setOnClickListener(this);
        stv_bottom_tips.setOnClickListener(this);
    }


    private boolean isTimeUp = false;

    /**
     * Shows the remaining time once right away, then hands the two views to the shared
     * CountdownController instance, which the code allows to be null. For example, 125000 ms shows
     * 02:05 over the start label at 14sp, and 9500 ms shows 9 at 18sp. Exactly 11000 ms falls into
     * the second branch and shows 11. Zero or less sets isTimeUp and shows the open text.
     */
    private void updateCountDown() {
        long countDownTime = CountdownController.getRemaining();
        if (countDownTime > 11000) {
            tv_count_down.setText(formatCountDown(countDownTime));
            tv_count_down.setTextSize(14);

        } else if (countDownTime > 0) {
            tv_count_down.setText(countDownTime / 1000 + "");
            tv_count_down.setTextSize(18);

        } else {
            isTimeUp = true;
            iv_open_text.setVisibility(View.VISIBLE);
        }

        countDownHelper = CountdownController.getInstance(CountdownController.getRemaining());
        if (countDownHelper != null) {
            countDownHelper.bindCountViews(tv_count_down, iv_open_text);
        }
    }

    /**
     * Without envelopes_info, the sender's avatar, name and the request ids stay unset, but the
     * current user's avatar is still loaded into civ_rob_head.
     */
    private void bindEnvelopeInfo() {
        if (envelopeInfo != null) {
            envelopes_id = envelopeInfo.getHongbaoid();
            robRequest.setRoom_id(room_id);
            robRequest.setEnvelopes_id(envelopes_id);
            robRequest.setUser_id(UserSession.getUserid());
            LiveDialogHelper.loadImage(envelopeInfo.getHeadpho(), cir_mammon_head);
            tv_mammon_name.setText(envelopeInfo.getNickname() + "的红包");
        }

        LiveDialogHelper.loadImage(UserSession.getHeadpho(), civ_rob_head);      // 加载显示抢红包人头像
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive within the helper's click interval are dropped before any view id is
        // checked.
        if (!LiveDialogHelper.checkClickInterval()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.iv_close_none:
                dismiss();

                break;

            case R.id.stv_bottom_tips:
                if (checkRecordText.equals(stv_bottom_tips.getText().toString())) {
                    // 查看红包领取记录
                    EventBus.getDefault().post(new RoomMessageData("check_envelopes_detail", envelopes_id));
                }
                break;

            case R.id.rl_open:

                // The tap is blocked only while the countdown has not ended and the open text is
                // still hidden. Either isTimeUp or a visible iv_open_text lets it through.
                if (!isTimeUp && iv_open_text.getVisibility() == View.GONE) {
                    // resetClickTime is called on each path that only shows a toast, as it is for
                    // the follow check below.
                    LiveDialogHelper.resetClickTime();
                    ToastUtil.showToast("红包开启时间未到");
                    return;
                }

                if (isAttention) {
                    startOpenAnimation();
                } else {
                    LiveDialogHelper.resetClickTime();
                    ToastUtil.showToast("关注主播才能抢红包哦");
                }
                break;
        }
    }

    private boolean isFlipping = false;
    private boolean hasRequested = false;

    /**
     * The isFlipping guard stops a second tap from starting another flip while one is running.
     * Because the repeat count is infinite, the flip keeps going until a reply handler clears it
     * or fadeOutOpenButton replaces it on rl_open.
     */
    private void startOpenAnimation() {
        if (isFlipping) return;

        disableCancel();

        FlipAnimation animation = new FlipAnimation();
        animation.setRepeatCount(Animation.INFINITE);  // 无限循环

        rl_open.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isFlipping = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isFlipping = false;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Only the first repeat sends the request, so the user sees one full flip before
                // the call. hasRequested keeps later repeats from sending duplicates.
                if (!hasRequested) {
                    hasRequested = true;

                    // 抢红包
                    requestRob();
                }
            }
        });
    }

    private void requestRob() {
        AnchorVerifyManager.instance().grabHongbao(robRequest, new LoadCallback() {
            @Override
            public void onSuccess(Object response) {
                RobEnvelopesEntity entity = (RobEnvelopesEntity) response;
                handleResult(entity);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // A failed request stops the flip and resets the flags, so the user can tap again
                // or close the dialog. The dialog may already be closed, leaving rl_open unbound.
                enableCancel();
                if (rl_open != null) rl_open.clearAnimation();
                isFlipping = false;
                hasRequested = false;
                ToastUtil.showToast(errmsg);
            }

            // Branches on errno. A value of 0 shows ll_obtain_detail with the price, and -3 hides
            // it and shows tv_none with its close button; both then slide the top away and post
            // gone_envelopes. Any other value, or a null entity, stops the flip and clears both
            // flags so the button can be tapped again. A value of -2 also posts gone_envelopes
            // after the toast.
            public void handleResult(RobEnvelopesEntity entity) {
                if (entity == null) {
                    enableCancel();
                    if (rl_open != null) rl_open.clearAnimation();
                    isFlipping = false;
                    hasRequested = false;
                    return;
                }
                int errno = entity.getErrno();
                if (errno == 0) {
                    // 抢到，显示金额
                    ll_obtain_detail.setVisibility(View.VISIBLE);

                    RobEnvelopesEntity.DataBean data = entity.getData();
                    if (data != null) {
                        int price = data.getPrice();
                        String money = price + "";
                        if (!TextUtils.isEmpty(money)) {
                            // Only the digits get the size and colour spans. A price of 88 gives
                            // 88 followed by the unit, with both spans over indexes 0 to 2.
                            SpannableString ss = new SpannableString(money + " 聊币");
                            ss.setSpan(moneySizeSpan, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(moneyColorSpan, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_rob_money.setText(ss);
                        } else {
                            tv_rob_money.setText("");
                        }
                    }

                    slideRedTopAway();
                    EventBus.getDefault().post(new RoomMessageData("gone_envelopes"));
                } else if (errno == -3) {
                    // 没抢到
                    ll_obtain_detail.setVisibility(View.GONE);
                    tv_none.setVisibility(View.VISIBLE);

                    iv_close_none.setVisibility(View.VISIBLE);
                    // bringToFront moves the close icon to the top of its siblings' drawing order,
                    // so it sits above the none view.
                    iv_close_none.bringToFront();

                    slideRedTopAway();
                    EventBus.getDefault().post(new RoomMessageData("gone_envelopes"));
                } else {
                    enableCancel();
                    rl_open.clearAnimation();
                    isFlipping = false;
                    hasRequested = false;
                    ToastUtil.showToast(entity.getContent());
                    if (errno == -2) {
                        EventBus.getDefault().post(new RoomMessageData("gone_envelopes"));
                    }
                }
            }
        });
    }

    private Animation slideAnimation;

    /**
     * fillAfter keeps rl_red_top at the slide's end position once it finishes. The head reveal and
     * the button fade both start from onAnimationStart, so all three run together.
     */
    private void slideRedTopAway() {

        slideAnimation.setFillAfter(true);
        rl_red_top.startAnimation(slideAnimation);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                revealRobHead();
                fadeOutOpenButton();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private Animation fadeInAnimation;

    private void revealRobHead() {
        // On the 0 and -3 paths the flags are cleared here, because the flip on rl_open is
        // replaced by the fade-out rather than cleared by a reply handler.
        isFlipping = false;
        hasRequested = false;

        fadeInAnimation.setDuration(300);
        fadeInAnimation.setFillAfter(true);
        civ_rob_head.startAnimation(fadeInAnimation);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                civ_rob_head.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting this text is what makes later bottom-tips taps post
                // check_envelopes_detail.
                stv_bottom_tips.setText(checkRecordText);
                iv_arrow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private Animation fadeOutAnimation;

    private void fadeOutOpenButton() {
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setFillAfter(true);
        // Starting this animation on rl_open replaces the infinite flip that is still running
        // there.
        rl_open.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the fade, rl_open is disabled and removed from layout. clearAnimation
                // drops the fade that fillAfter would otherwise keep attached to the view.
                rl_open.setEnabled(false);
                rl_open.clearAnimation();
                rl_open.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The GMT zone makes the millisecond count format as elapsed time rather than local clock
     * time, so 125000 ms gives 02:05. Only minutes and seconds are printed, so 3725000 ms also
     * gives 02:05. The start label follows on a new line.
     */
    private String formatCountDown(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(time) + "\n开抢";
    }

    @Override
    public void onDestroyView() {
        // The shared helper gets null views before this dialog's views are destroyed.
        if (countDownHelper != null) {
            countDownHelper.bindCountViews(null, null);
        }
        super.onDestroyView();
    }
}
