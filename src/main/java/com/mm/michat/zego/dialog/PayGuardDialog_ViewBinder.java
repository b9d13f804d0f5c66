/*
 * Binds PayGuardDialog's views and clicks by handing target, finder and source to
 * PayGuardDialogBinding, which is returned as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayGuardDialogBinding;

public final class PayGuardDialog_ViewBinder implements ViewBinder<PayGuardDialog> {
  @Override
  public Unbinder bind(Finder finder, PayGuardDialog target, Object source) {
    return new PayGuardDialogBinding<>(target, finder, source);
  }
}
