/*
 * Shows an invitation card for a live-room guest, with an accept button and a reject button. The
 * card is filled from a LiveListInfo passed in the fragment arguments. Accepting hands the dialog
 * and a flag to the InviteClickListener; the flag turns true once an InviteLoveEvent arrives over
 * EventBus while the dialog is started. Rejecting, or letting the optional stay_time countdown run
 * out, goes through reject, which first tells the server about non-system invites and then
 * dismisses. The countdown handler is created in initView, and its pending ticks are cleared in
 * onDismiss.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlindDateHttpApi;
import unnamed.FileLogger;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.InviteLoveEvent;
import unnamed.ApiResponse;
import unnamed.ScreenUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 嘉宾邀请对话框
 */
public class InviteLoveDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_get_love)
    public TextView tv_get_love;
    @BindView(R.id.tv_reject)
    public TextView tv_reject;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_identity)
    public TextView tv_identity;
    @BindView(R.id.ll_identity)
    public LinearLayout ll_identity;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.rb_age)
    public RoundButton rb_age;
    @BindView(R.id.rb_height)
    public RoundButton rb_height;
    @BindView(R.id.rb_area)
    public RoundButton rb_area;
    /**
     * Read once in onCreate. It is null when no arguments were given, and then the card stays
     * unfilled and no countdown starts.
     */
    private LiveListInfo liveListInfo;

    /**
     * Set by any non-null InviteLoveEvent and never cleared here; it is passed to onGetLove as
     * isJoinRoom.
     */
    private boolean eventReceived = false;

    /**
     * Runs on the main thread, and only while registered between onStart and onStop, so events
     * posted outside that window are not seen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(InviteLoveEvent event) {
        if (event == null) {
            return;
        }
        try {
            eventReceived = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invite_love;
    }

    /**
     * 邀请操作监听
     */
    public interface InviteClickListener {
        /**
         * @param dialog     当前对话框
         */
        void onGetLove(InviteLoveDialog dialog, boolean isJoinRoom);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveListInfo = arguments.getParcelable("liveListInfo");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the subscription follows the started state.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to come before the dialog's content is added, so it runs before
        // super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度
            lp.gravity = Gravity.CENTER; //设置显示位置居中
            lp.windowAnimations = R.style.dialog_scale_anim; //动画
            dialogWindow.setAttributes(lp);

            // A ColorDrawable with color 0 is fully transparent, so only the inflated layout is
            // drawn, without the default dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableCancel();
        initView();
    }

    private void initView() {
        tv_get_love.setOnClickListener(this);
        tv_reject.setOnClickListener(this);

        // Stays -1 unless stay_time is positive, so missing info or a zero or negative stay_time
        // means no automatic reject.
        int timeout = -1;
        if (liveListInfo != null) {

            // 已有嘉宾或不在麦上时，按钮显示为免费围观
            if (liveListInfo.have_guest == 1 || !liveListInfo.is_on_mic) {
                tv_get_love.setText("免费围观");
            }

            String age = liveListInfo.age;
            String area = liveListInfo.area;
            String height = liveListInfo.height;
            String sex = liveListInfo.sex;
            if (!TextUtils.isEmpty(age)) {
                rb_age.setVisibility(View.VISIBLE);
                rb_age.setText(age);
                Drawable drawable;
                // Only sex "1" gets the male age icon; any other value, including null, gets the
                // female one.
                if ("1".equals(sex)) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ranking_age_man_icon);
                } else {
                    drawable = getContext().getResources().getDrawable(R.drawable.ranking_age_lady_icon);
                }
                // setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum
                // width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rb_age.setCompoundDrawablePadding(ScreenUtil.dp2px(getContext(), 5.0F));
                rb_age.setCompoundDrawables(drawable, null, null, null);
            }
            if (!TextUtils.isEmpty(height)) {
                rb_height.setVisibility(View.VISIBLE);
                // Example: height "170" shows as "170cm".
                rb_height.setText(height + "cm");
            }

            if (!TextUtils.isEmpty(area)) {
                rb_area.setVisibility(View.VISIBLE);
                rb_area.setText(area);
            }

            // Falls back to usernum when nick_name is null or empty.
            tv_name.setText(!TextUtils.isEmpty(liveListInfo.nick_name) ? liveListInfo.nick_name : liveListInfo.usernum);


            LiveDialogHelper.loadImageWithPlaceholder(liveListInfo.header, cir_head, sex); // 头像加载

            LiveDialogHelper.bindMatchmakerTag(sex, tv_identity, ll_identity); // 身份标签

            if (liveListInfo.stay_time > 0) {
                timeout = liveListInfo.stay_time;
            }
        }
        if (timeout > 0) {
            // Example: stay_time 3 posts the first tick at 1 s. The ticks at 1, 2 and 3 s leave 2,
            // 1 and 0 seconds, and the third tick calls reject.
            countdownHandler = new CountdownHandler(new WeakReference<>(this), timeout);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Counts down one second per message on the looper of the thread that created it, which is the
     * UI thread via onViewCreated. It holds the dialog only weakly, so queued ticks do not keep a
     * closed dialog in memory.
     */
    static class CountdownHandler extends Handler {
        private WeakReference<InviteLoveDialog> dialogRef;
        private int remainingSeconds;

        private CountdownHandler(WeakReference<InviteLoveDialog> inviteLoveDialogWeakReference, int timeoutSeconds) {
            dialogRef = inviteLoveDialogWeakReference;
            remainingSeconds = timeoutSeconds;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Returning without re-posting ends the countdown once the dialog is gone.
                if (dialogRef == null || dialogRef.get() == null) return;
                remainingSeconds--;
                if (remainingSeconds <= 0) {
                    // Reaching zero takes the same path as tapping reject, and no further tick is
                    // posted.
                    dialogRef.get().reject();
                } else {
                    sendEmptyMessageDelayed(0, 1000);
                }
            } catch (Exception e) {

            }
        }
    }

    private InviteLoveDialog.CountdownHandler countdownHandler;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_love:
                if (clickListener != null) {
                    // The dialog is not dismissed here; the listener gets the dialog and decides
                    // what to do with it.
                    clickListener.onGetLove(this, eventReceived);
                }
                break;
            case R.id.tv_reject:
                reject();
                break;
        }
    }

    private void reject() {
        // Only invites whose is_sys equals "0" are reported to the server; any other value, or no
        // info, just closes the dialog.
        if (liveListInfo != null && "0".equals(liveListInfo.is_sys)) {
            // Dismissal waits for the request to finish. Success and failure both close the
            // dialog, and the response content is not inspected.
            BlindDateHttpApi.getInstance().rejectInvite(liveListInfo.room_id, liveListInfo.anchor, new LoadCallback() {

                @Override
                public void onSuccess(Object data) {
                    handleRejectResponse((ApiResponse) data);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    dismissDialog();
                }

                public void handleRejectResponse(ApiResponse response) {
                    dismissDialog();
                }
            });
        } else {
            dismissDialog();
        }
    }

    private void dismissDialog() {
        try {
            // dismissAllowingStateLoss lets the close go through even after the host's state was
            // saved, which matters because it can be reached from a network callback or the timer.
            dismissAllowingStateLoss();
            Logger.e("???", "正常dismissAllowingStateLoss");
            FileLogger.writeLogIfEnabled("邀请弹框无嘉宾：", "正常dismissAllowingStateLoss");
        } catch (Exception e) {
            Logger.e("???", "dismissAllowingStateLoss异常：" + e.getMessage());
            FileLogger.writeLogIfEnabled("邀请弹框无嘉宾：", "dismissAllowingStateLoss: " + e.getMessage());
            try {
                // If dismissing throws, enableCancel is called as a fallback; its own failure is
                // only logged.
                enableCancel();
            } catch (Exception e1) {
                Logger.e("???", "easyCancel异常：" + e1.getMessage());
                FileLogger.writeLogIfEnabled("邀请弹框无嘉宾：", "easyCancel: " + e1.getMessage());
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (countdownHandler != null) {
            // Stops the countdown, so a pending tick cannot call reject after the dialog has
            // closed.
            countdownHandler.removeMessages(0);
        }
    }

    private InviteClickListener clickListener;

    /**
     * Must be set before the user taps accept; with no listener, accepting does nothing.
     */
    public void setInviteListener(InviteClickListener listener) {
        clickListener = listener;
    }
}
