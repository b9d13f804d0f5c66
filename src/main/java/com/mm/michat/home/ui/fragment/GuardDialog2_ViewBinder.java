/*
 * Butter Knife binder for GuardDialog2: bind wraps the target, finder and source in a new
 * GuardDialog2Binding, returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardDialog2Binding;

public final class GuardDialog2_ViewBinder implements ViewBinder<GuardDialog2> {
  @Override
  public Unbinder bind(Finder finder, GuardDialog2 target, Object source) {
    return new GuardDialog2Binding<>(target, finder, source);
  }
}
