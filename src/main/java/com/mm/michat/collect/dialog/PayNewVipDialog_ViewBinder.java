/*
 * Butter Knife binder for PayNewVipDialog: the untyped bind casts its target, and the typed
 * overload wraps target, finder and source in a PayNewVipDialog_ViewBinding, which it returns as
 * the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayNewVipDialog_ViewBinding;

public final class PayNewVipDialog_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // delegates to the typed overload below
    return bind(finder, (PayNewVipDialog) target, source);
  }

  public Unbinder bind(Finder finder, PayNewVipDialog target, Object source) {
    return new PayNewVipDialog_ViewBinding<>(target, finder, source);
  }
}
