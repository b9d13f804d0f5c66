package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CenterCommonDialogBinding;

/**
 * Butterknife binder for CenterCommonDialog, which creates the generated binding.
 */
public final class CenterCommonDialog_ViewBinder implements ViewBinder<CenterCommonDialog> {
  @Override
  public Unbinder bind(Finder finder, CenterCommonDialog target, Object source) {
    return new CenterCommonDialogBinding<>(target, finder, source);
  }
}
