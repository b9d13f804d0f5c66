package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import unnamed.LiveDialogHelper;

/**
 * A viewer asks to go on the mic: shows the viewer's head image, name and gender line; the sure
 * button closes the dialog and tells the listener.
 */
public class CheckOnMicSingleDialog extends BaseDialogFragment {

    public CircleImageView cir_head;
    public TextView tv_name;
    public TextView tv_desc;

    private CheckOnMicSingleDialogListener listener;

    public interface CheckOnMicSingleDialogListener {
        void onSure();
    }

    public void setListener(CheckOnMicSingleDialogListener listener) {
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
        return R.layout.dialog_check_on_mic_single;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LiveDialogHelper.loadImage(args.getString("head"), cir_head);
        tv_name.setText(args.getString("name", ""));
        tv_desc.setText(args.getString("sex", ""));
    }

    public void onViewClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onSure();
        }
    }
}
