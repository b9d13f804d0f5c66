package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CenterTipsDialogBinding;

/**
 * Butterknife binder for CenterTipsDialog, which creates the generated binding.
 */
public final class CenterTipsDialog_ViewBinder implements ViewBinder<CenterTipsDialog> {
  @Override
  public Unbinder bind(Finder finder, CenterTipsDialog target, Object source) {
    return new CenterTipsDialogBinding<>(target, finder, source);
  }
}
