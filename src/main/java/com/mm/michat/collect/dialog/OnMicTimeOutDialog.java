/*
 * Shows a centered prompt when on-mic linking time runs out, with one of four wordings chosen by
 * the integer type from the arguments. onCreate reads the arguments. onViewCreated creates the
 * countdown handler and fills in the texts. Button clicks or the countdown then call the listener
 * and dismissSafely. For type 0, a CountdownHandler ticks once a second, decrements
 * countdownSeconds on the dialog through a weak reference, and rejects when it reaches zero;
 * onDismiss clears its queue. The static BaseLiveActivityK1.isLinking is read to decide whether to
 * show the auto-renew row, and set when the user confirms with the box checked.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import java.lang.ref.WeakReference;

import unnamed.FileLogger;
import unnamed.Logger;

/**
 * 连麦时长到期相关的提示弹窗
 */
public class OnMicTimeOutDialog extends BaseDialogFragment {
    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;
    @BindView(R.id.tv_describe1)
    public TextView tv_describe1;
    @BindView(R.id.tv_describe2)
    public TextView tv_describe2;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.tv_sure)
    public TextView tv_sure;
    @BindView(R.id.ll_check_box)
    public LinearLayout ll_check_box;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.view_divider)
    public View view_divider;

    /**
     * Selects the wording in initView for values 0 to 3; any other value leaves the inflated
     * layout texts unchanged. It is also the message what used by the countdown.
     */
    private int type = 0;
    /**
     * Seconds left before type 0 rejects on its own. Each tick subtracts one, so starting from 10
     * the dialog rejects on the tenth tick, about ten seconds after it opens.
     */
    private int countdownSeconds = 10;
    private String price = "5";
    /**
     * Renewal period in minutes once onCreate has converted it; it stays at 10 when there are no
     * arguments at all.
     */
    private String time = "10";
    private String user_name;
    private String lastTime;
    /**
     * May stay null; every call site checks it before calling.
     */
    private OnMicTimeOutListener listener;
    /**
     * Set in onViewCreated, so it is still null if onDismiss runs before a view exists, which
     * onDismiss checks for.
     */
    private CountdownHandler timeOutHandler;

    public interface OnMicTimeOutListener {
        //确定
        void onConfirm();

        //取消
        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type");
            price = bundle.getString("price", "5");
            time = bundle.getString("time", "");
            user_name = bundle.getString("user_name", "");
            lastTime = bundle.getString("lastTime", "1分钟");
            try {
                if(!TextUtils.isEmpty(time)) {
                    // The argument is in seconds and becomes whole minutes by integer division,
                    // e.g. "600" gives "10" and "90" gives "1". Empty or unparsable input falls
                    // back to "10".
                    time = "" + (Integer.parseInt(time) / 60);
                } else {
                    time = "10";
                }
            } catch (Exception e){
                time = "10";
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Has to run before super.onCreateView adds the content, because Android refuses window
        // feature requests once content exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full width, height wrapping the layout, centered on screen; the transparent
            // background set below lets only the layout's own drawing show.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));    //设置背景透明
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blind_mic_time_out_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initView because type 0 posts its first tick there. The weak reference
        // keeps queued messages from holding the dialog strongly.
        timeOutHandler = new CountdownHandler(new WeakReference<>(this));
        disableCancel();
        initView();
    }

    private void initView() {
        if (type == 0) {
            tv_describe1.setText("用户" + user_name + "还剩余30s连麦时长，觉得还不错可以留他在麦上相亲");
            tv_describe2.setText("注意：红娘/月老主动留在麦上相亲的，不会获得后续的连麦收益");
            tv_cancel.setText("不留了(" + countdownSeconds + "s)");
            tv_sure.setText("留在麦上");
            // Only type 0 starts the countdown. The first tick arrives after one second, after the
            // label has shown the starting "10s".
            timeOutHandler.sendEmptyMessageDelayed(type, 1000);
        } else if (type == 1) {
            tv_describe1.setText("本次相亲连麦还剩余" + lastTime + "，觉得还不错可以继续相亲 " + price + "聊币/" + time + "分钟");
            tv_describe2.setVisibility(View.GONE);
            tv_cancel.setText("不爱了");
            tv_sure.setText("继续相亲");
            // The auto-renew row appears only while the static flag is false. Confirming with the
            // box checked sets the flag, so later type 1 prompts hide the row.
            if (!BaseLiveActivityK1.isLinking) {
                ll_check_box.setVisibility(View.VISIBLE);
            }
            tv_tips.setText("本次不再提示，系统自动续费");
        } else if (type == 2) {
            tv_describe1.setText("你申请连麦时间已结束，红娘/月老让你继续留在麦上");
            tv_describe2.setText("注意：本次连麦后续将不会再收费");
            tv_cancel.setText("答谢红娘");
            tv_sure.setText("我知道了");
        } else if (type == 3) {
            tv_describe1.setText("本次相亲已自动进行扣费续麦!");
            tv_describe2.setText("注意：每成功续麦" + time + "分钟将消耗" + price + "聊币");
            tv_sure.setText("我知道了");
            tv_cancel.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        }
    }

    /**
     * Reached when the countdown hits zero, and behaves exactly like pressing cancel.
     */
    private void reject() {
        if (listener != null) {
            listener.onCancel();
        }
        dismissSafely();
    }
    /**
     * If dismissAllowingStateLoss throws, the error is logged and enableCancel is tried. An
     * exception from enableCancel is also only logged.
     */
    private void dismissSafely() {
        try {
            dismissAllowingStateLoss();
            Logger.e("???", "正常dismissAllowingStateLoss");
            FileLogger.writeLogIfEnabled("OnMicTimeOutDialog：", "正常dismissAllowingStateLoss: ");
        } catch (Exception e) {
            Logger.e("???", "dismissAllowingStateLoss异常：" + e.getMessage());
            FileLogger.writeLogIfEnabled("OnMicTimeOutDialog：", "dismissAllowingStateLoss: " + e.getMessage());
            try {
                enableCancel();
            } catch (Exception ex) {
                Logger.e("???", "easyCancel异常：" + ex.getMessage());
                FileLogger.writeLogIfEnabled("OnMicTimeOutDialog：", "easyCancel: " + ex.getMessage());
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timeOutHandler != null) {
            // Drops any pending tick, so a dismissed dialog stops counting down and does not call
            // reject again.
            timeOutHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.ll_check_box})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismissSafely();
                break;
            case R.id.tv_sure:
                // The flag is set before onConfirm, so the listener already sees the auto-renew
                // choice.
                if (check_box.isChecked()) {
                    BaseLiveActivityK1.isLinking = true;
                }
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissSafely();
                break;
            case R.id.ll_check_box:
                // Clicking anywhere in the row flips the box from its current checked state.
                check_box.setChecked(!check_box.isChecked(), true);
                break;
        }
    }


    public void setListener(OnMicTimeOutListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the type 0 countdown on the looper of the thread that creates it, which is the main
     * thread because onViewCreated creates it.
     */
    static class CountdownHandler extends Handler {

        private WeakReference<OnMicTimeOutDialog> dialogRef;

        private CountdownHandler(WeakReference<OnMicTimeOutDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                    case 1:
                        // If the dialog has been collected, get() returns null. The resulting
                        // exception is caught below and printed, and the countdown ends there.
                        OnMicTimeOutDialog dialog = dialogRef.get();
                        dialog.countdownSeconds--;
                        // Each tick re-posts itself with the same what until zero. From 10, the
                        // label reads 9s after one second, and the tenth tick reaches 0 and sends
                        // nothing further.
                        if (dialog.countdownSeconds == 0) {
                            dialog.reject();
                        } else {
                            dialog.tv_cancel.setText("不留了(" + dialog.countdownSeconds + "s)");
                            sendEmptyMessageDelayed(msg.what, 1000);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
