/*
 * Binds MineMedalActivity through ButterKnife: bind delegates to bindActivity, which wraps the
 * activity, finder and source in a MineMedalActivityUnbinder and returns it.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MineMedalActivityUnbinder;

/** @noinspection ALL*/
public final class MineMedalActivity_ViewBinder implements ViewBinder<MineMedalActivity> {
  @Override
  public Unbinder bind(Finder finder, MineMedalActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MineMedalActivity target, Object source) {
    return new MineMedalActivityUnbinder<>(target, finder, source);
  }
}
