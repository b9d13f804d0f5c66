package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CustomDialogStyle4Binding;

public final class CustomDialogSytle4_ViewBinder implements ViewBinder<CustomDialogSytle4> {
  @Override
  public Unbinder bind(Finder finder, CustomDialogSytle4 target, Object source) {
    return new CustomDialogStyle4Binding<>(target, finder, source);
  }
}
