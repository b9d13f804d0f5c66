/*
 * Gives fragments a base that inflates their layout once and returns the same root view each time
 * the view is recreated. On first creation it binds ButterKnife and runs initView and then
 * initData. Loading dialogs and toasts are forwarded to the host activity, which must be a
 * BaseHintActivity, or the cast in onCreateView throws ClassCastException. Permission results go
 * to PermissionHelper, which calls back onPermissionsGranted or onPermissionsDenied; here both
 * only log.
 */
package com.mm.framework.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

import unnamed.Logger;
import unnamed.PermissionHelper;

/**
 * 功能：极简Fragment基类，具体业务类请继承此类
 */
public abstract class BaseFragment extends Fragment implements PermissionHelper.PermissionCallbacks {
    private static final String TAG = "BaseFragment";
    /**
     * 根布局
     */
    protected View rootLayout;

    /**
     * Host activity, set on first onCreateView; it is null until then, so the forwarding methods
     * need the view to have been created.
     */
    protected BaseHintActivity activity;

    @Nullable
    public final View findViewById(@IdRes int id) {
        View view = null;
        if (id >= 0 && null != rootLayout) {
            view = rootLayout.findViewById(id);
        }
        return view;
    }

    /**
     * ******************************************************************************************
     * 生命期方法重写
     * *******************************************************************************************
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls, such as when the fragment returns from the
        // back stack, reuse the existing root.
        if (rootLayout == null) {
            activity = (BaseHintActivity) getActivity();
            rootLayout = activity.getLayoutInflater().inflate(getContentView(), null);
            ButterKnife.bind(this, rootLayout);
            // These run only on first inflation, so a reused root keeps whatever state its views
            // had.
            initView();
            initData();
        } else {
            // A reused root may still be attached to its earlier container, and a view cannot have
            // two parents. Without this removal, adding it again would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) rootLayout.getParent();
            if (parent != null) {
                parent.removeView(rootLayout);
            }
        }
        return rootLayout;
    }

    /**
     * Resolves the string resource and then delegates to the String overload.
     */
    public void showLoading(int stringId) {
        String msg = getString(stringId);
        showLoading(msg);
    }

    public void showLoading(String message) {
        this.activity.showLoading(message);
    }

    public void showActionLoading(int stringId) {
        String msg = getString(stringId);
        showActionLoading(msg);
    }

    public void showActionLoading(String message) {
        this.activity.showActionLoading(message);
    }

    public void showActionLoadingProgress(String message) {
        this.activity.showActionLoadingProgress(message);
    }

    public void dismissLoading() {
        this.activity.dismissLoading();
    }

    protected void showShortToast(int resId) {
        this.activity.showShortToast(resId);
    }

    protected void showShortToast(String text) {
        this.activity.showShortToast(text);
    }

    protected void showLongToast(int resId) {
        this.activity.showLongToast(resId);
    }

    protected void showLongToast(String text) {
        this.activity.showLongToast(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the host's single shared loading dialog, even if another component opened it.
        this.activity.dismissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper, which reports back to this fragment through the
        // callbacks below.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Logs only the request code and the number of permissions.
        Logger.debug(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.debug(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    // =========================================================================================
    // 子类实现
    // =========================================================================================

    /**
     * @return 返回布局文件
     */
    protected abstract int getContentView();

    /**
     * 初始化界面，如果需要动态设置控件的属性使用此方法
     */
    protected abstract void initView();

    /**
     * 初始化业务数据
     */
    protected abstract void initData();
}
