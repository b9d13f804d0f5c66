/*
 * Connects ButterKnife to RegisterUserActivityforother. bind casts the target to the activity, and
 * bindTarget returns a RegisterUserActivityforotherBinding built from the target, finder and
 * source as the Unbinder.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RegisterUserActivityforotherBinding;

public final class RegisterUserActivityforother_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTarget(finder, (RegisterUserActivityforother) target, source);
  }

  public Unbinder bindTarget(Finder finder, RegisterUserActivityforother target, Object source) {
    return new RegisterUserActivityforotherBinding<>(target, finder, source);
  }
}
