/*
 * ButterKnife view binder for AnchorCenterActivity: bind passes the target, finder and source to
 * AnchorCenterBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorCenterBinding;

public final class AnchorCenterActivity_ViewBinder implements ViewBinder<AnchorCenterActivity> {
  @Override public Unbinder bind(Finder finder, AnchorCenterActivity target, Object source) {
    return new AnchorCenterBinding<>(target, finder, source);
  }
}
