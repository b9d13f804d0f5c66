/*
 * Shows a centred prompt saying that a cumulative top-up of needMoney yuan is needed to co-host
 * with the anchor, with an animated bar showing currentMoney out of 50. Both values come from the
 * arguments. Cancel and confirm each dismiss the dialog and then call the matching ActionListener
 * method.
 */
package com.mm.michat.zego.dialog;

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
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

/**
 * 与主播连麦的提示弹出框
 */

public class LianMaiTipsDialog extends BaseDialogFragment {

    @BindView(R.id.tv_describe)
    public TextView tv_describe;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.progressNumber)
    public HorizontalProgressBarWithNumber progressNumber;

    private LianMaiTipsDialog.ActionListener listener;

    /**
     * These defaults hold only when there are no arguments; a bundle missing either key gives null
     * and 0.
     */
    private String needMoney = "50";
    private int currentMoney = 25;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            needMoney = bundle.getString("need_money");
            currentMoney = bundle.getInt("current_money");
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
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        String describe = "累计充值" + needMoney + "元才能与主播连麦";
        // For needMoney "100" the text is "累计充值100元才能与主播连麦" and the span runs from 4 to 7.
        // String.valueOf writes "null" just as the concatenation does, so the span stays inside
        // the text.
        SpannableStringBuilder style = new SpannableStringBuilder(describe);
        // Colours the amount that follows "累计充值", whatever its length.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8A00")), 4, 4 + String.valueOf(needMoney).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_describe.setText(style);

        // The maximum is fixed at 50 whatever needMoney holds, matching the "/50" label below.
        progressNumber.setMax(50);
        progressNumber.setProgressNum(currentMoney, 1000);
        progressNumber.setOnAnimProgressListener(new HorizontalProgressBarWithNumber.OnAnimProgressListener() {
            @Override
            public void onProgressChanged(float progress) {
                // Follows the animation and shows the progress truncated to an int, e.g. 12.7
                // shows "12/50".
                tv_money.setText((int) progress + "/50");
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Both buttons dismiss before notifying, and with no listener set they just close
                // the dialog.
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_sure:
                dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public void setListener(LianMaiTipsDialog.ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onCancel();

        void onConfirm();
    }

}
