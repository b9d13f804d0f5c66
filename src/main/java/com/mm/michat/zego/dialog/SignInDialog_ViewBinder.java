package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SignInDialogBinder;

public final class SignInDialog_ViewBinder implements ViewBinder<SignInDialog> {
  @Override
  public Unbinder bind(Finder finder, SignInDialog target, Object source) {
    return new SignInDialogBinder<>(target, finder, source);
  }
}
