/*
 * Butter Knife view binder for SetMemoNameDialog: bind passes straight to bindDialog, which
 * returns a new SetMemoNameDialogBinding built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetMemoNameDialogBinding;

public final class SetMemoNameDialog_ViewBinder implements ViewBinder<SetMemoNameDialog> {
  @Override
  public Unbinder bind(Finder finder, SetMemoNameDialog target, Object source) {
    return bindDialog(finder, target, source);
  }

  public Unbinder bindDialog(Finder finder, SetMemoNameDialog target, Object source) {
    return new SetMemoNameDialogBinding<>(target, finder, source);
  }
}
