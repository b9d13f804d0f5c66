/*
 * Butter Knife binder for PrivilegeDetailDialog; bind passes target, finder and source to
 * PrivilegeDetailDialogBinder and returns its Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PrivilegeDetailDialogBinder;

public final class PrivilegeDetailDialog_ViewBinder implements ViewBinder<PrivilegeDetailDialog> {
  @Override
  public Unbinder bind(Finder finder, final PrivilegeDetailDialog target, Object source) {
    return new PrivilegeDetailDialogBinder<>(target, finder, source);
  }
}
