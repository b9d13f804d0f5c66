/*
 * Butter Knife binder for MarriageInfoActivity: bind forwards to createUnbinder, which returns a
 * new MarriageInfoActivityUnbinder built from the target, finder and source, so the caller can
 * later undo the binding.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MarriageInfoActivityUnbinder;

public final class MarriageInfoActivity_ViewBinder implements ViewBinder<MarriageInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, MarriageInfoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MarriageInfoActivity target, Object source) {
    return new MarriageInfoActivityUnbinder<>(target, finder, source);
  }
}
