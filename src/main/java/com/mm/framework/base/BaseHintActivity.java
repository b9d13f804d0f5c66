/*
 * Provides an activity base with one LoadingDialog shared by every loading method, plus toast
 * helpers. showLoading does nothing while a dialog is showing, showActionLoading changes the
 * message of a showing dialog instead, and showActionLoadingProgress only changes the message. A
 * new dialog is created each time one is shown while none is visible. Toasts go through
 * runOnUiThread, so they may be called from any thread.
 */
package com.mm.framework.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import unnamed.LoadingDialog;

/**
 * 基础类：对话框Dialog封装
 */
public class BaseHintActivity extends AppCompatActivity {
    /**
     * 整个App的加载 等待的窗口
     */
    protected LoadingDialog mActionLoadingDialog;

    public void showLoading(int stringId) {
        String msg = getString(stringId);
        showLoading(msg);
    }

    /**
     * 非重要的异步操作的loading
     */
    public void showLoading(String message) {

        // For example, showLoading("A") followed by showLoading("B") leaves "A" on screen.
        if (mActionLoadingDialog != null && mActionLoadingDialog.isShowing()) {
            return;
        }

        mActionLoadingDialog = new LoadingDialog(this);
        mActionLoadingDialog.setMessage(message);
        mActionLoadingDialog.show();
    }

    /**
     * 关闭加载窗口
     */
    public void dismissLoading() {
        // Dismisses whichever dialog was created last; the null check covers the case where none
        // was ever shown.
        if (mActionLoadingDialog != null) {
            mActionLoadingDialog.dismiss();
        }
    }

    public void showActionLoading(int stringId) {
        String msg =  getString(stringId);
        showActionLoading(msg);
    }

    /**
     * 重要的异步操作的loading；已显示时只更新文字
     */
    public void showActionLoading(String message) {
        if (null != mActionLoadingDialog && mActionLoadingDialog.isShowing()) {
            mActionLoadingDialog.setMessage(message);
            return;
        }
        // Unlike showLoading, the dialog is built with the extra true argument.
        mActionLoadingDialog = new LoadingDialog(this, true);
        mActionLoadingDialog.setMessage(message);
        mActionLoadingDialog.show();
    }

    /**
     * When no dialog is showing, the message is dropped and no dialog is opened.
     */
    public void showActionLoadingProgress(String message) {
        if (null != mActionLoadingDialog && mActionLoadingDialog.isShowing()) {
            mActionLoadingDialog.setMessage(message);
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a visible dialog is dismissed when the activity is destroyed.
        if (null != mActionLoadingDialog && mActionLoadingDialog.isShowing()) {
            mActionLoadingDialog.dismiss();
            return;
        }
    }

    public void showShortToast(final int resId) {
        // runOnUiThread runs the code at once on the UI thread and posts it from any other thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The string id is resolved inside the runnable, on the UI thread.
                Toast.makeText(BaseHintActivity.this, getString(resId), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showShortToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseHintActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLongToast(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseHintActivity.this, getString(resId), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showLongToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseHintActivity.this, text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
