/*
 * Shows a centered popup for one privilege level, with a background image, the level number and an
 * explanation, all taken from the url, level and explain arguments. onCreate reads the arguments
 * and, as PayMountsDialog does, sets the WeChat app id to the share id and initializes
 * WxPayManager. onViewCreated fills the views, and only the close icon dismisses the dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;

import unnamed.AppConfig;
import unnamed.AppIdHolder;
import unnamed.LiveDialogHelper;
import unnamed.WxPayManager;

public class PrivilegeDetailDialog extends BaseDialogFragment {


    @BindView(R.id.tv_level)
    public TextView tv_level;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.tv_explain)
    public TextView tv_explain;
    private String url;
    private String level;
    private String explain;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            level = bundle.getString("level");
            explain =  bundle.getString("explain");
        }
        // Same WeChat setup as PayMountsDialog: the share app id is made active and WxPayManager
        // is initialized.
        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);
        WxPayManager.init(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            // The window wraps its content and sits in the screen center with the scale animation,
            // unlike the full-width bottom sheets.
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            wl.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(wl);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments stay null, so the url is passed on as null and the level text reads
        // "null" before its suffix.
        LiveDialogHelper.loadImageHighPriority(url,iv_bg);
        tv_level.setText(level + "级");
        tv_explain.setText(explain);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privilege_detail;
    }

    @OnClick({R.id.iv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Returns true to the base dialog's query. PropBagDialog instead calls disableCancel.
     */
    @Override
    public boolean isCancelableOnTouch() {
        return true;
    }

}
