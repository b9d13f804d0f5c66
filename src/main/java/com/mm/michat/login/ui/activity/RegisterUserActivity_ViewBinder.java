/*
 * Gives ButterKnife a binder for RegisterUserActivity: bind wraps the target, finder and source in
 * a new RegisterUserActivityBinding, which is returned as the Unbinder.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RegisterUserActivityBinding;

public final class RegisterUserActivity_ViewBinder implements ViewBinder<RegisterUserActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterUserActivity target, Object source) {
    return new RegisterUserActivityBinding<>(target, finder, source);
  }
}
