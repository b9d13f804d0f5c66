/*
 * Butter Knife view binder for TrendsPhoPreViewActivity: bind casts the target and delegates to
 * bindActivity, which returns a new TrendsPhoPreViewActivityBinding built from the target, finder
 * and source as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsPhoPreViewActivityBinding;

public final class TrendsPhoPreViewActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if target is any other type.
    return bindActivity(finder, (TrendsPhoPreViewActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, TrendsPhoPreViewActivity target, Object source) {
    return new TrendsPhoPreViewActivityBinding<>(target, finder, source);
  }
}
