/*
 * Butter Knife binder for GuardDialog: bind wraps the target, finder and source in a new
 * GuardDialogBinding, returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardDialogBinding;

public final class GuardDialog_ViewBinder implements ViewBinder<GuardDialog> {
  @Override
  public Unbinder bind(Finder finder, GuardDialog target, Object source) {
    return new GuardDialogBinding<>(target, finder, source);
  }
}
