/*
 * Centered dialog asking for storage and device-information permissions, with the app name put at
 * the front of the message. onCreateView attaches any listeners given to the constructor to the
 * confirm and cancel buttons and to the close area, and the close area falls back to dismiss when
 * there is no cancel listener. onViewClicked dismisses the dialog for either button as long as its
 * bound listener is still in place.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.BaseCenterDialog;

/**
 * Listeners passed to the constructor are not restored when the framework re-creates the dialog
 * through the no-arg constructor. The buttons then keep the binding that dismisses the dialog,
 * and the close area dismisses it too.
 */
@SuppressLint("ValidFragment")
public class SplashPermissionDialog extends BaseCenterDialog {

    Unbinder unbinder;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.confirmbutton)
    public AlxUrlRoundButton confirmbutton;
    @BindView(R.id.cancelbutton)
    public AlxUrlRoundButton cancelbutton;
    @BindView(R.id.layout_close)
    public LinearLayout layoutClose;

    /**
     * Both are null after the no-arg constructor, and onCreateView checks each one before using
     * it.
     */
    View.OnClickListener confirmListener, cancelListener;

    public SplashPermissionDialog(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public SplashPermissionDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if no bind took place before the view was destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style and dim amount are set in onCreate, before onCreateView builds the content.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setDimAmount(0.7);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The message starts with the app_name string resource, so it follows the app label for
        // the current locale.
        String message = getResources().getString(R.string.app_name) + "需要获取（存储空间）和（设备信息）权限，以保证功能的正常使用和良好体验";
        tvContent.setText(message);
        // A view holds only one click listener, so a non-null listener here replaces the one bound
        // for onViewClicked on that button, and this class then no longer dismisses the dialog on
        // that click.
        if (confirmListener != null) confirmbutton.setOnClickListener(confirmListener);
        if (cancelListener != null) cancelbutton.setOnClickListener(cancelListener);
        // With a cancel listener, the close area calls it and the dialog stays open unless that
        // listener closes it. Without one, the close area dismisses.
        layoutClose.setOnClickListener(cancelListener != null ? cancelListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Both buttons only dismiss; this runs only for a button whose bound listener was not replaced
     * in onCreateView.
     */
    @OnClick({R.id.confirmbutton, R.id.cancelbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmbutton:
                dismiss();
                break;
            case R.id.cancelbutton:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_splash_permission;
    }
}
