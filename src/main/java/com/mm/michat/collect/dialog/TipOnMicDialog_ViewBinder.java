/*
 * Butter Knife binder for TipOnMicDialog: the untyped bind casts its target, and the typed
 * overload wraps target, finder and source in a TipOnMicDialog_ViewBinding, which it returns as
 * the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TipOnMicDialog_ViewBinding;

public final class TipOnMicDialog_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // delegates to the typed overload below
    return bind(finder, (TipOnMicDialog) target, source);
  }

  public Unbinder bind(Finder finder, TipOnMicDialog target, Object source) {
    return new TipOnMicDialog_ViewBinding<>(target, finder, source);
  }
}
