/*
 * Butter Knife binder for PayOrderInfo2Activity: bind does no work itself and returns a new
 * PayOrderInfo2ActivityUnbinder built from the activity, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayOrderInfo2ActivityUnbinder;

public final
class PayOrderInfo2Activity_ViewBinder implements ViewBinder<PayOrderInfo2Activity> {
  @Override public Unbinder bind(Finder finder, PayOrderInfo2Activity target, Object source) {
    return new PayOrderInfo2ActivityUnbinder<>(target, finder, source);
  }
}
