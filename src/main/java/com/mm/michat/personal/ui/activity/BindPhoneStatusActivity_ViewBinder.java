package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BindPhoneStatusActivityUnbinder;

/**
 * Binds BindPhoneStatusActivity's views; all of the binding and the unbinding is done by the returned
 * unbinder.
 */
public final class BindPhoneStatusActivity_ViewBinder implements ViewBinder<BindPhoneStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneStatusActivity target, Object source) {
    return new BindPhoneStatusActivityUnbinder<>(target, finder, source);
  }
}
