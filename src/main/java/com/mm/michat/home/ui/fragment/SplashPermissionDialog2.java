/*
 * Centered dialog that lists the permissions still missing and shows the settings path for
 * granting them. onCreateView asks PermissionHelper about the phone-state and external-storage
 * permission groups and shows one row for each group that is not granted. It then fills the title
 * and path text from the app name and attaches the constructor's listeners to the confirm button,
 * the cancel button and the close area.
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
import butterknife.Unbinder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.PermissionHelper;

/**
 * Listeners passed to the constructor are not restored when the framework re-creates the dialog
 * through the no-arg constructor; the buttons then do nothing, and a touch outside or back closes
 * it.
 */
@SuppressLint("ValidFragment")
public class SplashPermissionDialog2 extends BaseCenterDialog {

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
    @BindView(R.id.rv_readphone)
    public SuperTextView rvReadphone;
    @BindView(R.id.tv_writeex)
    public SuperTextView tvWriteex;

    /**
     * cancelListener serves both the cancel button and the close area, so both react the same way.
     */
    View.OnClickListener confirmListener, cancelListener;

    public SplashPermissionDialog2(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public SplashPermissionDialog2() {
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
        // Uses the same style and dim amount as SplashPermissionDialog.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setDimAmount(0.7);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Each row is hidden when its permission is already granted, so with both granted only the
        // title, the path and the buttons remain.
        boolean readphone = PermissionHelper.isGranted(getContext(), MichatBaseActivity.readPhoneStatePerms);
        boolean writeex = PermissionHelper.isGranted(getContext(), MichatBaseActivity.writeExternalStoragePerms);
        if(readphone){
            rvReadphone.setVisibility(View.GONE);
        }else {
            rvReadphone.setVisibility(View.VISIBLE);
        }
        if(writeex){
            tvWriteex.setVisibility(View.GONE);
        }else {
            tvWriteex.setVisibility(View.VISIBLE);
        }
        String appname = getResources().getString(R.string.app_name);
        tvTitle.setText(appname+"需要下列权限才能正常使用");
        // The text reads as a path: settings, apps, then the app name, then permissions.
        String headkey = "路径：设置-应用-";
        String message = headkey+appname+"-权限";
        tvContent.setText(message);
        // The listeners are attached without null checks, unlike in SplashPermissionDialog.
        confirmbutton.setOnClickListener(confirmListener);
        cancelbutton.setOnClickListener(cancelListener);
        layoutClose.setOnClickListener(cancelListener);
        return view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog2_splash_permission;
    }
}
