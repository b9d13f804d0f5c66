/*
 * Butter Knife binder for PayMountsDialog; bind passes target, finder and source to
 * PayMountsDialogBinder, whose Unbinder it returns.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayMountsDialogBinder;

public final class PayMountsDialog_ViewBinder implements ViewBinder<PayMountsDialog> {
  @Override
  public Unbinder bind(Finder finder, final PayMountsDialog target, Object source) {
    return new PayMountsDialogBinder<>(target, finder, source);
  }
}
