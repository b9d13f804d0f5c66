/*
 * Gives ButterKnife a binder for RegisterUserActivity4: bind wraps the target, finder and source
 * in a new RegisterUserActivity4Binding, which is returned as the Unbinder.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RegisterUserActivity4Binding;

public final class RegisterUserActivity4_ViewBinder implements ViewBinder<RegisterUserActivity4> {
  @Override
  public Unbinder bind(Finder finder, RegisterUserActivity4 target, Object source) {
    return new RegisterUserActivity4Binding<>(target, finder, source);
  }
}
