/*
 * Butter Knife view binder for RealPersonVerifyActivity: bind passes the target, finder and source
 * to a new RealPersonVerifyActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RealPersonVerifyActivityBinding;

public final class RealPersonVerifyActivity_ViewBinder implements ViewBinder<RealPersonVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, RealPersonVerifyActivity target, Object source) {
    return new RealPersonVerifyActivityBinding<>(target, finder, source);
  }
}
