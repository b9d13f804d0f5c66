/*
 * Gives ButterKnife a binder for RegisterUserActivity2: bind wraps the target, finder and source
 * in a new RegisterUserActivity2Binding, which is returned as the Unbinder.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RegisterUserActivity2Binding;

public final class RegisterUserActivity2_ViewBinder implements ViewBinder<RegisterUserActivity2> {
  @Override
  public Unbinder bind(Finder finder, RegisterUserActivity2 target, Object source) {
    return new RegisterUserActivity2Binding<>(target, finder, source);
  }
}
