/*
 * ButterKnife view binder for FastActivity2 that delegates the binding to CommodityPayBinder and
 * returns that instance as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommodityPayBinder;

public final class FastActivity2_ViewBinder implements ViewBinder<FastActivity2> {
  @Override
  public Unbinder bind(Finder finder, FastActivity2 target, Object source) {
    return new CommodityPayBinder<>(target, finder, source);
  }
}
