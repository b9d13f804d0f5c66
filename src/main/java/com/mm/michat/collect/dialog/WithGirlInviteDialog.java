/*
 * Shows a centred invite card for a live room, filled from the LiveListInfo passed as
 * "liveListInfo": host and guest avatars, names and an age and area line. Accepting hands the
 * dialog and the eventReceived flag to the OnInviteListener set by the caller. Rejecting, or
 * letting the stay_time countdown reach zero, goes through reject, which first tells the server
 * when is_sys is "0". That path closes the dialog through dismissSafely. The countdown handler
 * holds only a weak reference, and its pending tick is removed in onDismiss.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.BlindDateHttpApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.InviteReadyEvent;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请弹框
 */
public class WithGirlInviteDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.txt_host_nickname)
    public TextView txt_host_nickname;

    @BindView(R.id.iv_head_anchor)
    public ImageView iv_head_anchor;

    @BindView(R.id.tv_blind_age)
    public TextView tv_blind_age;
    @BindView(R.id.tv_blind_name)
    public TextView tv_blind_name;
    @BindView(R.id.iv_head_blind)
    public ImageView iv_head_blind;

    @BindView(R.id.tv_get_love)
    public TextView tv_get_love;

    @BindView(R.id.tv_reject)
    public TextView tv_reject;

    /**
     * Accept only calls the listener and does not close the dialog here; with no listener set, the
     * tap does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
            case R.id.tv_get_love:
                if(listener != null){
                    listener.onInviteClick(this, eventReceived);
                }
                break;
            case R.id.tv_reject:
                reject();
                break;
        }
    }

    private void reject() {

        // Only a non-null room whose is_sys is exactly "0" sends a reject to the server. A null
        // room or any other is_sys value, including null, closes the dialog at once.
        if (liveInfo == null || !"0".equals(liveInfo.is_sys)) {
            dismissSafely();
            return;
        }

        // The dialog closes on both success and failure of the request.
        BlindDateHttpApi.getInstance().rejectInvite(liveInfo.room_id, liveInfo.anchor, new LoadCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                dismissSafely();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissSafely();
            }
        });
    }

    /**
     * Uses the state-loss-tolerant dismiss, so it also works when called from the countdown or a
     * network callback after state has been saved. If it still throws, the error is logged and
     * enableCancel is tried instead; a failure there is logged and swallowed too.
     */
    private void dismissSafely() {
        // 兜底容错
        try {
            dismissAllowingStateLoss();
            Logger.e("???", "正常dismissAllowingStateLoss");
            FileLogger.writeLogIfEnabled("邀请弹框带嘉宾：", "正常dismissAllowingStateLoss: ");
        } catch (Exception e) {
            Logger.e("???", "dismissAllowingStateLoss异常：" + e.getMessage());
            FileLogger.writeLogIfEnabled("邀请弹框带嘉宾：", "dismissAllowingStateLoss: " + e.getMessage());
            try {
                enableCancel();
            } catch (Exception e2) {
                Logger.e("???", "easyCancel异常：" + e2.getMessage());
                FileLogger.writeLogIfEnabled("邀请弹框带嘉宾：", "easyCancel: " + e2.getMessage());
            }
        }
    }

    /**
     * Room data from the arguments. When it is null the card shows only the layout defaults, no
     * countdown starts, and reject just closes the dialog.
     */
    private LiveListInfo liveInfo;
    private WithGirlInviteDialog.CountdownHandler countdownHandler;

    /**
     * Passed to the listener on accept. It starts false and becomes true once an InviteReadyEvent
     * arrives.
     */
    private boolean eventReceived = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(InviteReadyEvent messageData) {
        if (messageData == null) {
            return;
        }
        try {
            // The flag is set only while registered, that is, from onStart until onStop. Events
            // posted while stopped are not seen.
            eventReceived = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveInfo = arguments.getParcelable("liveListInfo");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart registers and each onStop unregisters, so the EventBus registration stays
        // balanced across repeated start and stop cycles.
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
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0); //消除边距

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full width with height taken from the content, centred, with the scale animation.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.dialog_scale_anim;

            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called before initView, so it runs even when liveInfo is null.
        disableCancel();
        initView();
    }


    private void initView() {
        tv_get_love.setOnClickListener(this);
        tv_reject.setOnClickListener(this);

        // -1 means no countdown; only a positive stay_time from liveInfo starts one.
        int stay_time = -1;
        if (liveInfo != null) {
            // The accept button label switches to the free-watch text when the room already has a
            // guest or the host is not on mic.
            if (liveInfo.have_guest == 1 || !liveInfo.is_on_mic) {
                tv_get_love.setText("免费围观");
            }

            LiveDialogHelper.loadImageWithPlaceholder(liveInfo.blind_head, iv_head_blind, liveInfo.blind_sex);

            String age = liveInfo.blind_age;
            String str = "";

            String area = liveInfo.blind_area;

            // Age "25" with area "X" gives "25岁 · X", age alone gives "25岁", area alone gives "X",
            // and neither gives an empty line.
            if (TextUtils.isEmpty(age)) {
                if (!TextUtils.isEmpty(area)) {
                    str = area;
                }
            } else {
                if (!TextUtils.isEmpty(area)) {
                    str = age + "岁 · " + area;
                } else {
                    str = age + "岁";
                }
            }
            tv_blind_age.setText(str);
            tv_blind_name.setText(liveInfo.blind_name);

            LiveDialogHelper.loadImageWithPlaceholder(liveInfo.header, iv_head_anchor, liveInfo.sex);
            // Falls back to usernum when nick_name is null or empty.
            txt_host_nickname.setText(!TextUtils.isEmpty(liveInfo.nick_name) ? liveInfo.nick_name : liveInfo.usernum);
            if (liveInfo.stay_time > 0) {
                stay_time = liveInfo.stay_time;
            }
        }

        if (stay_time > 0) {
            // The first tick comes one second later. With stay_time 3, the ticks at 1 s, 2 s and 3
            // s leave 2, 1 and 0 seconds, and the last one calls reject, so the invite is rejected
            // about stay_time seconds after the view is created.
            countdownHandler = new WithGirlInviteDialog.CountdownHandler(new WeakReference<WithGirlInviteDialog>(this), stay_time);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Static with a weak reference so that queued ticks do not keep a closed dialog alive. Every
     * tick uses message what 0, which is the value onDismiss removes.
     */
    static class CountdownHandler extends Handler {
        private WeakReference<WithGirlInviteDialog> dialogRef;
        private int remainingSeconds;

        private CountdownHandler(WeakReference<WithGirlInviteDialog> dialogRef, int remainingSeconds) {
            this.dialogRef = dialogRef;
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An exception, for example from reject, is swallowed and ends the countdown, because
            // the next tick is only queued on the normal path.
            try {
                // Stops ticking once the dialog has been garbage-collected; no further message is
                // queued.
                if (dialogRef.get() == null) {
                    return;
                }
                remainingSeconds--;

                // No tick is queued at zero, so reject runs at most once per countdown.
                if (remainingSeconds <= 0) {
                    dialogRef.get().reject();
                } else {
                    sendEmptyMessageDelayed(0, 1000);
                }

            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes any pending tick so the countdown cannot call reject after the dialog is gone.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
        }
    }
    /**
     * Set by the caller through setListener; while it is null, accept taps are ignored.
     */
    private OnInviteListener listener;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_with_girl_invite;
    }

    /**
     * Receives the still-open dialog and whether an InviteReadyEvent arrived while it was
     * registered before the tap.
     */
    public interface OnInviteListener{
        public void onInviteClick(WithGirlInviteDialog dialog,boolean isReceiver);
    }

    public void setListener(OnInviteListener listener) {
        this.listener = listener;
    }
}
