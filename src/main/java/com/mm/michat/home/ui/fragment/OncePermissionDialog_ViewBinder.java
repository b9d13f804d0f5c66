/*
 * Butter Knife's binder for OncePermissionDialog: bind wraps the target, finder and source in an
 * OncePermissionDialogBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OncePermissionDialogBinder;

// Generated code from Butter Knife. Do not modify!
public final class OncePermissionDialog_ViewBinder implements ViewBinder<OncePermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, OncePermissionDialog target, Object source) {
    return new OncePermissionDialogBinder<>(target, finder, source);
  }
}
