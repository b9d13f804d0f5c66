/*
 * Butter Knife view binder for AccusationDialog: bind casts the target and passes it, the finder
 * and the source to a new AccusationDialogBinding, which it returns as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccusationDialogBinding;

public final class AccusationDialog_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Any target that is not an AccusationDialog makes this cast throw ClassCastException.
    return bindDialog(finder, (AccusationDialog) target, source);
  }

  public Unbinder bindDialog(Finder finder, AccusationDialog target, Object source) {
    return new AccusationDialogBinding<>(target, finder, source);
  }
}
