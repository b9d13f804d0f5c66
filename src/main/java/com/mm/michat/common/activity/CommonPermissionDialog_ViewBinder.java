/*
 * Binds the annotated views of a CommonPermissionDialog by returning a
 * CommonPermissionDialogBinder built from the target, finder and source.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonPermissionDialogBinder;

public final class CommonPermissionDialog_ViewBinder implements ViewBinder<CommonPermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonPermissionDialog target, Object source) {
    return new CommonPermissionDialogBinder<>(target, finder, source);
  }
}
