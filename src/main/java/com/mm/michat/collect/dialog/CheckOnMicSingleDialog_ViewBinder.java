package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CheckOnMicSingleDialogBinding;

/**
 * Butterknife binder for CheckOnMicSingleDialog, which creates the generated binding.
 */
public final class CheckOnMicSingleDialog_ViewBinder implements ViewBinder<CheckOnMicSingleDialog> {
  @Override
  public Unbinder bind(Finder finder, CheckOnMicSingleDialog target, Object source) {
    return new CheckOnMicSingleDialogBinding<>(target, finder, source);
  }
}
