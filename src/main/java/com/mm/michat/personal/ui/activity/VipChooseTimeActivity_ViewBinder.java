package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipChooseTimeActivityBinding;

/**
 * Binds VipChooseTimeActivity's views through VipChooseTimeActivityBinding.
 */
public final class VipChooseTimeActivity_ViewBinder implements ViewBinder<VipChooseTimeActivity> {
  @Override
  public Unbinder bind(Finder finder, VipChooseTimeActivity target, Object source) {
    return new VipChooseTimeActivityBinding<>(target, finder, source);
  }
}
