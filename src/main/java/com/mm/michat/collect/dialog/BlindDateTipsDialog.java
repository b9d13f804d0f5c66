package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.BaseDialogFragment;

/**
 * Blind-date tips: two lines of text with confirm and cancel buttons. A button press closes the
 * dialog and then tells the listener.
 */
public class BlindDateTipsDialog extends BaseDialogFragment {

    public static final String FIRST_CONTENT_KEY = "first_content";
    public static final String SECOND_CONTENT_KEY = "second_content";
    public static final String CONFIRM_KEY = "confirm";
    public static final String CANCEL_KEY = "cancel";

    public TextView tv_describe1;
    public TextView tv_describe2;
    public TextView tv_cancel;
    public TextView tv_sure;

    private BlindDateTipsDialogListener listener;

    public interface BlindDateTipsDialogListener {
        void onSure();

        void onCancel();
    }

    public void setListener(BlindDateTipsDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_blind_date_tips;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        tv_describe1.setText(nonNull(args.getString(FIRST_CONTENT_KEY)));
        String second = args.getString(SECOND_CONTENT_KEY);
        tv_describe2.setText(nonNull(second));
        tv_describe2.setVisibility(TextUtils.isEmpty(second) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(args.getString(CONFIRM_KEY))) {
            tv_sure.setText(args.getString(CONFIRM_KEY));
        }
        if (!TextUtils.isEmpty(args.getString(CANCEL_KEY))) {
            tv_cancel.setText(args.getString(CANCEL_KEY));
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public void onViewClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_sure) {
            listener.onSure();
        } else if (v.getId() == R.id.tv_cancel) {
            listener.onCancel();
        }
    }
}
