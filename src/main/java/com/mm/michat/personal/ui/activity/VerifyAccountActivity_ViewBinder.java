package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VerifyAccountActivityBinding;

/**
 * Binds VerifyAccountActivity's views; all of the binding and the unbinding is done by the returned
 * unbinder.
 */
public final class VerifyAccountActivity_ViewBinder implements ViewBinder<VerifyAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, VerifyAccountActivity target, Object source) {
    return new VerifyAccountActivityBinding<>(target, finder, source);
  }
}
