package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StickersGravityDialogBinder;

public final class StickersGravityDialog_ViewBinder implements ViewBinder<StickersGravityDialog> {
  @Override
  public Unbinder bind(Finder finder, StickersGravityDialog target, Object source) {
    return new StickersGravityDialogBinder<>(target, finder, source);
  }
}
