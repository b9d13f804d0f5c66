/*
 * Passes ButterKnife's bind call for ChooseSexDialog to bindDialog, which returns a new
 * ChooseSexDialogBinder built from the dialog, finder and source object.
 */
package com.mm.michat.login.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseSexDialogBinder;

public final class ChooseSexDialog_ViewBinder implements ViewBinder<ChooseSexDialog> {
  @Override
  public Unbinder bind(Finder finder, ChooseSexDialog target, Object source) {
    return bindDialog(finder, target, source);
  }

  public Unbinder bindDialog(Finder finder, ChooseSexDialog dialog, Object source) {
    return new ChooseSexDialogBinder<>(dialog, finder, source);
  }
}
