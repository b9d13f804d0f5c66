/*
 * Binds PhoneVerifyAccountActivity for the view-binding library: bind calls createUnbinder, which
 * hands target, finder and source to a new PhoneVerifyAccountBinder and returns it as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhoneVerifyAccountBinder;

public final class PhoneVerifyAccountActivity_ViewBinder implements ViewBinder<PhoneVerifyAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, PhoneVerifyAccountActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PhoneVerifyAccountActivity target,
      Object source) {
    return new PhoneVerifyAccountBinder<>(target, finder, source);
  }
}
