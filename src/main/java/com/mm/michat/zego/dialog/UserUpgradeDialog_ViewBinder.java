package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserUpgradeDialogBinder;

public final class UserUpgradeDialog_ViewBinder implements ViewBinder<UserUpgradeDialog> {
  @Override
  public Unbinder bind(Finder finder, UserUpgradeDialog target, Object source) {
    return new UserUpgradeDialogBinder<>(target, finder, source);
  }
}
