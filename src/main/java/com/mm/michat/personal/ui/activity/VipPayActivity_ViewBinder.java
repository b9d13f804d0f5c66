/*
 * ButterKnife binder for VipPayActivity; bind returns a VipPayActivityBinding built from the
 * target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipPayActivityBinding;

public final class VipPayActivity_ViewBinder implements ViewBinder<VipPayActivity> {
  @Override
  public Unbinder bind(Finder finder, VipPayActivity target, Object source) {
    return new VipPayActivityBinding<>(target, finder, source);
  }
}
