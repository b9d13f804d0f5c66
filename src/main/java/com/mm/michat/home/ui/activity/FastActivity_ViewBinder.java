/*
 * ButterKnife view binder for FastActivity that delegates the binding to VipPayBinder and returns
 * that instance as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipPayBinder;

public final class FastActivity_ViewBinder implements ViewBinder<FastActivity> {
  @Override
  public Unbinder bind(Finder finder, FastActivity target, Object source) {
    return new VipPayBinder<>(target, finder, source);
  }
}
