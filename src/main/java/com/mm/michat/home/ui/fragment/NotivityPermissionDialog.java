/*
 * Shows a centred dialog that offers to open the system notification settings. onStart sizes the
 * window to 70% of the screen width, with a fixed or wrap-content height, a transparent background
 * and dimming behind it. Both buttons are bound by Butter Knife, and onViewClicked routes them.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.PermissionSettingsHelper;

@SuppressLint("ValidFragment")
public class NotivityPermissionDialog extends BaseCenterDialog {



    @BindView(R.id.rb_cancle)
    public TextView ivClose;

    @BindView(R.id.rb_open)
    public RoundButton rbOpen;

    Unbinder unbinder;


    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        windowParams.dimAmount = getDimAmount();

        // For example, a screen 1080 px wide gives a dialog 756 px wide.
        windowParams.width = (int) (dm.widthPixels * 0.7);
        windowParams.alpha = 1.0f;
        // This second assignment comes last, so the dim is 0.7 whatever getDimAmount returned.
        windowParams.dimAmount = 0.7f;
        // A positive getHeight() fixes the height in pixels; zero or less falls back to
        // WRAP_CONTENT.
        if (getHeight() > 0)
            windowParams.height = getHeight();
        else
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
    }

    @Override
    public void bindView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialogntypermission;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.rb_open, R.id.rb_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_open:
                // The settings screen is opened only while the dialog is attached to a context;
                // either way the dialog closes.
                if(getContext()!=null)
                    PermissionSettingsHelper.openNotificationSettings(getContext());
                dismiss();
                break;
            case R.id.rb_cancle:
                dismiss();
                break;
        }
    }
}
