/*
 * Binds PayOrderInfoActivity for the view-binding library by passing the target, finder and source
 * to a new ViewUnbinder, which is returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ViewUnbinder;

public final class PayOrderInfoActivity_ViewBinder implements ViewBinder<PayOrderInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PayOrderInfoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PayOrderInfoActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
