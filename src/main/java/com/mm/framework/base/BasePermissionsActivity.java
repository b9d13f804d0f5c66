package com.mm.framework.base;

import android.support.annotation.NonNull;

import java.util.List;

import unnamed.PermissionHelper;

/**
 * 权限基类：把系统的权限结果交给 PermissionHelper，由它回调 onPermissionsGranted / onPermissionsDenied。
 */
public abstract class BasePermissionsActivity extends BaseHintActivity implements PermissionHelper.PermissionCallbacks {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
