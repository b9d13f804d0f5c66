/*
 * Centered confirmation dialog with a title, a description and two actions. Optional "title" and
 * "desc" arguments replace the layout's text only when they are present and non-empty. The confirm
 * button and the close icon both dismiss the dialog first. They then call onConfirm or onCancel on
 * the listener set through setListener, if there is one.
 */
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;

/**
 * 描述：交友条件弹框
 */
public class MakeFriendConditionDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_describe)
    public TextView tv_describe;

    private ConditionListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if(window != null){
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full width, with the height set by the content; the dialog is centered and shown
            // with the scale animation.
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            attributes.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        refreshContent();
    }

    private void initView() {
        Bundle bd = getArguments();
        if(bd != null) {
            // If a value is missing or empty, the text the layout already sets stays in place.
            if(bd.containsKey("title")) {
                String title = bd.getString("title");
                if(!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }
            }
            if(bd.containsKey("desc")) {
                String desc = bd.getString("desc");
                if(!TextUtils.isEmpty(desc)) {
                    tv_describe.setText(desc);
                }
            }
        }
    }

    @OnClick({R.id.rb_sure, R.id.iv_close})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_sure:
                dismiss();
                // A listener is optional; without one, either button only closes the dialog.
                if(listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.iv_close:
                dismiss();
                if(listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }

    /**
     * The listener is stored on this instance only, not in the arguments, so it must be set again
     * on any new instance.
     */
    public void setListener(ConditionListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly one method fires per click: onConfirm for rb_sure, onCancel for iv_close.
     */
    public interface ConditionListener {
        void onConfirm();
        void onCancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_make_friend_condition;
    }
}
