/*
 * Butter Knife view binder that binds a LockSelfAccountDialog by giving the target, finder and
 * source to a LockSelfAccountDialogBinder and returning that as its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LockSelfAccountDialogBinder;

public final class LockSelfAccountDialog_ViewBinder implements ViewBinder<LockSelfAccountDialog> {
  @Override
  public Unbinder bind(Finder finder, LockSelfAccountDialog target, Object source) {
    return new LockSelfAccountDialogBinder<>(target, finder, source);
  }
}
