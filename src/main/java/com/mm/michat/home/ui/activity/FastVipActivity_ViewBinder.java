/*
 * Ties FastVipActivity to ButterKnife's ViewBinder contract: bind delegates to createUnbinder,
 * which builds a VipPayFastBinder from the same target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipPayFastBinder;

public final class FastVipActivity_ViewBinder implements ViewBinder<FastVipActivity> {
  @Override
  public Unbinder bind(Finder finder, FastVipActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder,
      final FastVipActivity target, Object source) {
    return new VipPayFastBinder<FastVipActivity>(target, finder, source);
  }
}
