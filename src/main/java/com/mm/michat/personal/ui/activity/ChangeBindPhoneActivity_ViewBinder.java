package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChangeBindPhoneActivityUnbinder;

/**
 * Binds ChangeBindPhoneActivity's views; all of the binding and the unbinding is done by the returned
 * unbinder.
 */
public final class ChangeBindPhoneActivity_ViewBinder implements ViewBinder<ChangeBindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeBindPhoneActivity target, Object source) {
    return new ChangeBindPhoneActivityUnbinder<>(target, finder, source);
  }
}
