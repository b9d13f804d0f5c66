/*
 * Shows the view_dialog_loading layout as a centred modal dialog. It tells the base dialog not to
 * cancel on outside taps and swallows the back key, so the code that opened it has to call
 * dismiss() to close it.
 */
package com.mm.michat.login.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import android.support.v4.app.SharedElementCallback;

public class LoadingDialog extends BaseCenterDialog {
    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_loading;
    }

    @Override
    public boolean isCancelOutside() {
        return false;
    }

    @Override
    public void bindView(View v) {

    }

    /**
     * dismiss and setExitSharedElementCallback only forward to the base class.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setExitSharedElementCallback(SharedElementCallback callback) {
        super.setExitSharedElementCallback(callback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() must already exist at this point. Returning true for KEYCODE_BACK consumes
        // both its down and up events, while every other key is passed on.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 这里屏蔽back键
                    return true;
                }
                return false;
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
