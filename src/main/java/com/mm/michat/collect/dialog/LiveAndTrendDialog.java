/*
 * Bottom-anchored dialog with a close icon and two choices, left and right. Their labels can be
 * set through the chainable setters, but only before the dialog is first shown, since initView
 * reads them once in onCreate. Each tap is forwarded to the ClickListener with the matching
 * ENUM_CLICK_TYPE. The dialog never dismisses itself, so the listener must do it.
 */
package com.mm.michat.collect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * 直播和心动类型显示选择器
 */
public class LiveAndTrendDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    /**
     * May be null, in which case taps are ignored.
     */
    private LiveAndTrendDialog.ClickListener listener;
    private String rightText;
    private String leftText;

    ImageView iv_close;
    TextView tvLeft;
    TextView tv_right;
    LinearLayout ll_left;
    LinearLayout ll_right;

    public LiveAndTrendDialog(Context context, ClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;

    }

    public LiveAndTrendDialog(Context context, int themeResId, ClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Null or empty text keeps the label from the layout.
     */
    public LiveAndTrendDialog setLeftText(String text){
        this.leftText = text;
        return this;
    }

    public LiveAndTrendDialog setRightText(String text){
        this.rightText = text;
        return this;
    }

    public enum ENUM_CLICK_TYPE {
        CLOSE, LEFT, Right
    }

    public interface ClickListener {
        void onClick(Dialog dialog, LiveAndTrendDialog.ENUM_CLICK_TYPE type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
            // Height is 34 percent of the screen height, truncated; for example, a 2000 px tall
            // screen gives 680 px.
            lp.height = (int) (this.getContext().getResources().getDisplayMetrics().heightPixels * 0.34);
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            setCanceledOnTouchOutside(true);
            // A color-0 ColorDrawable is transparent, so the layout's own background shows without
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        this.setContentView(R.layout.blinddate_dialog_liveandtrend);
        // initView runs next and sets outside-touch cancel back to true, so that last value is the
        // one in effect.
        this.setCanceledOnTouchOutside(false);
        this.initView();
    }

    /**
     * Views are looked up after setContentView. If any step throws, the rest is skipped and the
     * error is only printed, so listeners or labels may stay unset.
     */
    private void initView() {
        try {
            iv_close = this.findViewById(R.id.iv_close);
            tvLeft = this.findViewById(R.id.tv_left);
            tv_right = this.findViewById(R.id.tv_right);
            ll_left = this.findViewById(R.id.ll_left);
            ll_right = this.findViewById(R.id.ll_right);

            iv_close.setOnClickListener(this);
            ll_left.setOnClickListener(this);
            ll_right.setOnClickListener(this);

            setCanceledOnTouchOutside(true);
            if(!TextUtils.isEmpty(leftText))
                tvLeft.setText(leftText);
            if(!TextUtils.isEmpty(rightText))
                tv_right.setText(rightText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close icon and the two row layouts have this listener, so any other id falls
        // through the switch.
        int id = view.getId();
        switch (id) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.onClick(this, LiveAndTrendDialog.ENUM_CLICK_TYPE.CLOSE);
                }
                break;
            case R.id.ll_left:
                if (listener != null) {
                    listener.onClick(this, LiveAndTrendDialog.ENUM_CLICK_TYPE.LEFT);
                }
                break;
            case R.id.ll_right:
                if (listener != null) {
                    listener.onClick(this, LiveAndTrendDialog.ENUM_CLICK_TYPE.Right);
                }
                break;
        }
    }
}
