/*
 * Butter Knife view binder for BindPhoneActivity2: bind builds a BindPhoneActivity2Binding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BindPhoneActivity2Binding;

public final class BindPhoneActivity2_ViewBinder implements ViewBinder<BindPhoneActivity2> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity2 target, Object source) {
    return new BindPhoneActivity2Binding<>(target, finder, source);
  }
}
