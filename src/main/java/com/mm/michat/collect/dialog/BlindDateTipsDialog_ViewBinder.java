package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateTipsDialogBinding;

/**
 * Butterknife binder for BlindDateTipsDialog, which creates the generated binding.
 */
public final class BlindDateTipsDialog_ViewBinder implements ViewBinder<BlindDateTipsDialog> {
  @Override
  public Unbinder bind(Finder finder, BlindDateTipsDialog target, Object source) {
    return new BlindDateTipsDialogBinding<>(target, finder, source);
  }
}
