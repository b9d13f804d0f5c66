/*
 * Butter Knife binder for ShowVioletDialog: the untyped bind casts its target, and the typed
 * overload wraps target, finder and source in a ShowVioletDialog_ViewBinding, which it returns as
 * the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShowVioletDialog_ViewBinding;

public final class ShowVioletDialog_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // delegates to the typed overload below
    return bind(finder, (ShowVioletDialog) target, source);
  }

  public Unbinder bind(Finder finder, ShowVioletDialog target, Object source) {
    return new ShowVioletDialog_ViewBinding<>(target, finder, source);
  }
}
