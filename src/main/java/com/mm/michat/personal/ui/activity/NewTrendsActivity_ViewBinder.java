/*
 * Butter Knife view binder for NewTrendsActivity: bind casts the untyped target and delegates to
 * bindActivity, which returns a NewTrendsActivityUnbinder built from the target, finder and
 * source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendsActivityUnbinder;

public final class NewTrendsActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (NewTrendsActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, NewTrendsActivity target, Object source) {
    return new NewTrendsActivityUnbinder<>(target, finder, source);
  }
}
