/*
 * Lets ButterKnife bind LuckTurntableDialog: bind passes the finder, dialog and source to
 * bindDialog, which returns a new LuckTurntableDialogBinding as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LuckTurntableDialogBinding;

public final class LuckTurntableDialog_ViewBinder implements ViewBinder<LuckTurntableDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckTurntableDialog target, Object source) {
    return bindDialog(finder, target, source);
  }

  public Unbinder bindDialog(Finder finder, LuckTurntableDialog target, Object source) {
    return new LuckTurntableDialogBinding<>(target, finder, source);
  }
}
