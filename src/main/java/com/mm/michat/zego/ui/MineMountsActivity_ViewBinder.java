/*
 * Binds MineMountsActivity through ButterKnife: bind delegates to bindActivity, which wraps the
 * activity, finder and source in a MineMountsActivityUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MineMountsActivityUnbinder;

/** @noinspection ALL*/
public final class MineMountsActivity_ViewBinder implements ViewBinder<MineMountsActivity> {
  @Override
  public Unbinder bind(Finder finder, MineMountsActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MineMountsActivity target, Object source) {
    return new MineMountsActivityUnbinder<>(target, finder, source);
  }
}
