/*
 * Shows a centred dialog telling the user how many luck coupons they got, with the number in red.
 * A tick box, if ticked when the user confirms, saves is_show_luck as false in the common
 * preferences. Confirming dismisses the dialog and then calls the ConfirmCallback. A touch that
 * onOutsideTouch reports as inside the dialog also saves the flag when the box is ticked.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import unnamed.LiveDialogHelper;
import unnamed.PreferenceHelper;

/**
 * 恭喜获得幸运券
 */

public class GoLuckDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_check_box)
    public LinearLayout ll_check_box;
    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;

    private GoLuckDialog.ConfirmCallback listener;
    /**
     * Flipped only by ll_check_box taps; the saves read the box itself.
     */
    private boolean isCheckBoxChecked = false;

    private String count;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Falls back to "1" when the key is missing.
            count = bundle.getString("count", "1");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_go_luck;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onOutsideTouch(boolean isInside) {
        super.onOutsideTouch(isInside);
        // Every touch report and every click clears LiveDialogHelper's overlay flag first.
        LiveDialogHelper.clearOverlayActive();
        if (isInside && check_box.isChecked()) {
            PreferenceHelper helper = new PreferenceHelper(PreferenceHelper.commonKey);
            helper.put("is_show_luck", false);
        }
    }

    private void initView() {
        String content = "恭喜你获得" + count + "张幸运券";
        SpannableString ss = new SpannableString(content);
        // The prefix "恭喜你获得" is five characters, so the span starts at 5 and covers just the
        // count: for "3" it colours index 5 to 6.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 5, 5 + count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(ss);
    }

    @OnClick({R.id.rb_sure, R.id.ll_check_box})
    public void onViewClick(View v) {
        LiveDialogHelper.clearOverlayActive();
        switch (v.getId()) {
            case R.id.ll_check_box:
                isCheckBoxChecked = !isCheckBoxChecked;
                // The box is set from the toggled field, so the two stay in step across taps.
                check_box.setChecked(isCheckBoxChecked, true);
                break;
            case R.id.rb_sure:
                if (check_box.isChecked()) {
                    PreferenceHelper helper = new PreferenceHelper(PreferenceHelper.commonKey);
                    helper.put("is_show_luck", false);
                }
                // Dismisses before calling the listener, so the callback runs with the dialog
                // already closing.
                dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public void setListener(GoLuckDialog.ConfirmCallback listener) {
        this.listener = listener;
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

}
