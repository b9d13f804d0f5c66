package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.mm.michat.R;

/**
 * Centered tips dialog: a title, a text and a confirm button, with an optional cancel button. A
 * button press closes the dialog and then tells the listener. With TOAST_STYLE_KEY it shows only
 * a short notice (title and text, no buttons), closed by a touch outside.
 */
public class CenterTipsDialog extends BaseDialogFragment {

    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "describe";
    public static final String DESCRIBE_KEY = CONTENT_KEY;
    public static final String SHOW_CANCEL_KEY = "is_need_cancel";
    public static final String IS_NEED_CANCEL_KEY = SHOW_CANCEL_KEY;
    public static final String CONFIRM_KEY = "sure_text";
    public static final String SURE_TEXT_KEY = CONFIRM_KEY;
    public static final String CANCEL_KEY = "cancel_text";
    public static final String CANCEL_TEXT_KEY = CANCEL_KEY;
    public static final String TOAST_STYLE_KEY = "toast_style";

    public LinearLayout ll_normal;
    public LinearLayout ll_toast;
    public TextView tv_title;
    public TextView tv_describe;
    public TextView tv_cancel;
    public View view_divider;
    public TextView tv_sure;
    public TextView tv_toast_title;
    public TextView tv_toast_remark;

    private ClickListener listener;

    public interface ClickListener {
        void onSure();

        void onCancel();
    }

    public interface OnTipsListener extends ClickListener {
    }

    public interface CenterTipsListener extends ClickListener {
    }

    /** The same two answers named confirm and cancel. */
    public abstract static class TipsDialogListener implements ClickListener {
        public abstract void onConfirm();

        @Override
        public void onSure() {
            onConfirm();
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_center_tips;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString(TITLE_KEY);
        String describe = args.getString(CONTENT_KEY);
        if (args.getBoolean(TOAST_STYLE_KEY, false)) {
            ll_normal.setVisibility(View.GONE);
            ll_toast.setVisibility(View.VISIBLE);
            tv_toast_title.setText(TextUtils.isEmpty(title) ? "" : title);
            tv_toast_remark.setText(TextUtils.isEmpty(describe) ? "" : describe);
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(true);
            }
            return;
        }
        ll_toast.setVisibility(View.GONE);
        ll_normal.setVisibility(View.VISIBLE);
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_describe.setText(TextUtils.isEmpty(describe) ? "" : describe);
        String sure = args.getString(CONFIRM_KEY);
        if (!TextUtils.isEmpty(sure)) {
            tv_sure.setText(sure);
        }
        String cancel = args.getString(CANCEL_KEY);
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        boolean showCancel = args.getBoolean(SHOW_CANCEL_KEY, !TextUtils.isEmpty(cancel));
        tv_cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        view_divider.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            dismiss();
            if (listener != null) {
                listener.onSure();
            }
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
