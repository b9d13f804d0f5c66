/*
 * Connects UpGradeDialog to ButterKnife's ViewBinder interface. bind delegates to bindDialog,
 * which creates an UpGradeDialogBinder for the given target, finder and source and returns it as
 * the Unbinder.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UpGradeDialogBinder;

public final class UpGradeDialog_ViewBinder implements ViewBinder<UpGradeDialog> {
  @Override
  public Unbinder bind(Finder finder, UpGradeDialog target, Object source) {
    return bindDialog(finder, target, source);
  }

  public Unbinder bindDialog(Finder finder, UpGradeDialog target, Object source) {
    return new UpGradeDialogBinder<>(target, finder, source);
  }
}
