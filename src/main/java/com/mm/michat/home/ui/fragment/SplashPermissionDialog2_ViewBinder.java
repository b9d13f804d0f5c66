/*
 * Butter Knife view binder for SplashPermissionDialog2: bind passes straight to bindDialog, which
 * wraps the dialog, finder and source in a new SplashPermissionDialog2Binding and returns it as
 * the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SplashPermissionDialog2Binding;

public final class SplashPermissionDialog2_ViewBinder implements ViewBinder<SplashPermissionDialog2> {
  @Override
  public Unbinder bind(Finder finder, SplashPermissionDialog2 target, Object source) {
    return bindDialog(finder, target, source);
  }

  public Unbinder bindDialog(Finder finder, SplashPermissionDialog2 target, Object source) {
    return new SplashPermissionDialog2Binding<>(target, finder, source);
  }
}
