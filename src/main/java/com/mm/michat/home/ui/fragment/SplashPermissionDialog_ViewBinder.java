/*
 * Butter Knife view binder for SplashPermissionDialog: bind passes straight to bindDialog, which
 * wraps the dialog, finder and source in a new SplashPermissionDialogBinding and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SplashPermissionDialogBinding;

public final class SplashPermissionDialog_ViewBinder implements ViewBinder<SplashPermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, SplashPermissionDialog target, Object source) {
    return bindDialog(finder, target, source);
  }

  public Unbinder bindDialog(Finder finder, SplashPermissionDialog target, Object source) {
    return new SplashPermissionDialogBinding<>(target, finder, source);
  }
}
