/*
 * Shows a bottom-sheet notice of the fee for applying to go on mic, with a checkbox to stop
 * showing it again. onCreate turns the integer price and link-time arguments into display text.
 * initView highlights that text and, when isReceive is set, changes the title and adds a cancel
 * button. The sure button, the cancel button and an outside touch all end in saveTipsAndDismiss,
 * which stores the do-not-show choice before dismissing. The listener gets onConfirm only from the
 * sure button, and onCancel from cancel or an outside touch.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import unnamed.LiveDialogHelper;
import unnamed.PreferenceHelper;

/**
 * 申请上麦的付费提示弹窗
 */
public class RequestOnMicDialog extends BaseDialogFragment {
    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.rb_cancel)
    public TextView rb_cancel;
    @BindView(R.id.rb_sure)
    public TextView rb_sure;
    /**
     * Tracks the checkbox state; it starts unchecked and the row click flips it.
     */
    private boolean checked = false;
    private String money = "50";
    private boolean isReceive = false;
    private String linkTimeText = "";
    private RequestOnMicListener listener;

    public interface RequestOnMicListener {
        //确定
        void onConfirm();

        //取消
        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so a missing price becomes "0" and is replaced
            // by "50" below.
            money = getArguments().getInt("on_mic_price") + "";
            int linkTime = getArguments().getInt("on_mic_link_time");
            isReceive = getArguments().getBoolean("isReceive");
            if (linkTime > 0) {
                // Link time arrives in seconds, so 1800 becomes "/30分钟". Zero or a negative value
                // leaves the suffix empty.
                linkTimeText = "/" + (linkTime / 60) + "分钟";
            }
        }
        if ("0".equals(money)) {
            money = "50";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));    //设置背景透明
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_on_mic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isReceive) {
            // Only the isReceive variant is made non-cancelable, and only it gets its own cancel
            // button in initView.
            disableCancel();
        }
        initView();
    }

    private void initView() {
        check_box.setChecked(checked, false);
        String price = money + "聊币" + linkTimeText;
        SpannableStringBuilder builder = new SpannableStringBuilder("每次申请上麦成功，需要支付 " + price);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff7a21"));
        // 14 is the length of the fixed prefix, trailing space included, so the span covers
        // exactly the price. For example, "50聊币/30分钟" has 9 characters and is colored from 14 to
        // 23.
        builder.setSpan(redSpan, 14, price.length() + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_money.setText(builder);
        if (isReceive) {
            tv_title.setText("上麦相亲");
            rb_sure.setText("确定");
            rb_cancel.setVisibility(View.VISIBLE);
            rb_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    saveTipsAndDismiss();
                }
            });
        }
    }

    @OnClick({R.id.ll_check_box, R.id.rb_sure})
    public void onViewClick(View view) {
        // Runs on every click, whether it toggles the checkbox or confirms.
        LiveDialogHelper.clearOverlayActive();
        switch (view.getId()) {
            case R.id.ll_check_box:
                checked = !checked;
                check_box.setChecked(checked, true);
                break;
            case R.id.rb_sure:
                // The dismiss is requested before onConfirm is called, so the listener runs after
                // it.
                saveTipsAndDismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    //保存上麦提示弹窗的状态
    private void saveTipsAndDismiss() {
        // Only a checked box is written, so leaving it unchecked never resets a false value saved
        // earlier.
        if (check_box.isChecked()) {
            PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.commonKey);
            preferenceHelper.saveSettingBoolean("show_on_mic_tips", false);
        }
        dismiss();
    }

    @Override
    public void onOutsideTouch(boolean isOutside) {
        super.onOutsideTouch(isOutside);
        // With no listener set, an outside touch neither cancels nor dismisses here.
        if (isOutside && listener != null) {
            listener.onCancel();
            saveTipsAndDismiss();
        }
    }

    public void setListener(RequestOnMicListener listener) {
        this.listener = listener;
    }
}
