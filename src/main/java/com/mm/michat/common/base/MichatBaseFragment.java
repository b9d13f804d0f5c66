/*
 * Base fragment that inflates its layout once and keeps the root view across view recreation. It
 * binds views with ButterKnife and runs lazyLoad only after the view exists and the fragment is
 * visible. Loading and toast helpers forward to the host BaseHintActivity. Permission results pass
 * through PermissionHelper back to this fragment's callbacks, which log them.
 * showPermissionDeniedDialog offers a settings link after a denial.
 */
package com.mm.michat.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.R;

import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.DeepLinkRouter;
import unnamed.Logger;
import unnamed.PermissionHelper;

public abstract class MichatBaseFragment extends Fragment implements PermissionHelper.PermissionCallbacks {

    private final static String TAG = MichatBaseFragment.class.getSimpleName();

    /**
     * Set only on the first onCreateView. Most loading and toast helpers use it without a null
     * check, so calling them before that point throws.
     */
    protected BaseHintActivity activity;
    /**
     * Fragment所附着的Activity
     */
    protected Context mContext;

    /**
     * Survives onDestroyView, so a recreated view reuses this same tree instead of inflating
     * again.
     */
    protected View rootLayout;
    /**
     * 标识已经完成初始化的View布局
     */
    protected boolean viewCreated;
    /**
     * 标识已经完成数据加载
     */
    protected boolean dataLoaded;


    @Override
    public void onResume() {
        super.onResume();
        // Re-sending a true hint on resume runs tryLazyLoad again in case the view became ready
        // while the fragment was already visible.
        if (getUserVisibleHint()){
            setUserVisibleHint(true);
        }
    }


    @Nullable
    public final View findViewById(@IdRes int id) {
        // A negative id or a missing root view yields null instead of a lookup.
        if (id < 0 || rootLayout == null) return null;
        return rootLayout.findViewById(id);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootLayout == null){
            // The host must be a BaseHintActivity, or this cast throws ClassCastException.
            activity = (BaseHintActivity) getActivity();
            mContext = getActivity();
            // With a null parent, the root element's layout_* attributes are not applied during
            // inflation.
            rootLayout = activity.getLayoutInflater().inflate(getContentView(), null);
            ButterKnife.bind(this, rootLayout);
            initView();
        } else {
            // A view can have only one parent, so the kept root is detached from its old container
            // before it is returned for reuse.
            ViewGroup vg = (ViewGroup) rootLayout.getParent();
            if (vg != null) {
                vg.removeView(rootLayout);
            }
        }
        return rootLayout;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            tryLazyLoad();
        }
    }

    /**
     * All three conditions must hold. If the hint becomes visible before the view exists, loading
     * happens later in onViewCreated. dataLoaded is set before lazyLoad and never reset, so
     * lazyLoad runs at most once per instance, even after the view is recreated.
     */
    private void tryLazyLoad(){
        if (getUserVisibleHint() && !dataLoaded && viewCreated) {
            dataLoaded = true;
            lazyLoad();
        }
    }


    public void showLoading(int id) {
        showLoading(getString(id));
    }

    public void showLoading(String msg) {
        activity.showLoading(msg);
    }


    public void showActionLoading(int id) {
        showActionLoading(getString(id));
    }

    public void showActionLoading(String msg) {
        activity.showActionLoading(msg);
    }

    public void showActionLoadingProgress(String msg) {
        if (activity != null) {
            activity.showActionLoadingProgress(msg);
        }
    }

    public void dismissLoading() {
        activity.dismissLoading();
    }


    protected void showShortToast(int id) {
        activity.showShortToast(id);
    }

    protected void showShortToast(String msg) {
        activity.showShortToast(msg);
    }


    protected void showLongToast(int id) {
        activity.showLongToast(id);
    }

    protected void showLongToast(String msg) {
        activity.showLongToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Blocks tryLazyLoad while there is no view, until onViewCreated sets the flag again.
        viewCreated = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity!=null){
            activity.dismissLoading();
        }
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void lazyLoad();


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw results to PermissionHelper with this fragment as the callbacks target.
        PermissionHelper.handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }


    public void showPermissionDeniedDialog(int type){
        try {

            final AlertDialogBuilder builder = new AlertDialogBuilder(getContext()).init();
            String title = "";
            String describe = "";
            title = (type == 1) ? "麦克风没有声音" : "摄像头和麦克风启动失败";
            describe = (type == 1) ? "请打开手机设置中"+getResources().getString(R.string.appname)+"的麦克风权限" : "请打开手机设置中"+getResources().getString(R.string.appname)+"的相机和麦克风权限";

            builder.setTitle(title);
            builder.setMessage(describe);
            builder.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=sound", getContext());
                }
            });

            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });

            builder.show();

        }catch (Exception e){
            Logger.e(e.getMessage());
        }

    }


}
