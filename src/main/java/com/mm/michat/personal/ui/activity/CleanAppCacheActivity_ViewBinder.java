package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CleanAppCacheActivityUnbinder;

/**
 * Binds CleanAppCacheActivity's three rows through CleanAppCacheActivityUnbinder.
 */
public final class CleanAppCacheActivity_ViewBinder implements ViewBinder<CleanAppCacheActivity> {
  @Override
  public Unbinder bind(Finder finder, CleanAppCacheActivity target, Object source) {
    return new CleanAppCacheActivityUnbinder<>(target, finder, source);
  }
}
