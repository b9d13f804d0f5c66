/*
 * Binds PhoneFindAccountActivity for the view-binding library: bind calls createUnbinder, which
 * passes target, finder and source to a new PhoneFindAccountBinder and returns it.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhoneFindAccountBinder;

public final class PhoneFindAccountActivity_ViewBinder implements ViewBinder<PhoneFindAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, PhoneFindAccountActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PhoneFindAccountActivity target, Object source) {
    return new PhoneFindAccountBinder<>(target, finder, source);
  }
}
