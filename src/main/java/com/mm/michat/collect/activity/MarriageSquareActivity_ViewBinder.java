/*
 * Butter Knife binder for MarriageSquareActivity: bind forwards to createUnbinder, which returns a
 * new MarriageSquareActivityUnbinder built from the target, finder and source, so the caller can
 * later undo the binding.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MarriageSquareActivityUnbinder;

public final class MarriageSquareActivity_ViewBinder implements ViewBinder<MarriageSquareActivity> {
  @Override
  public Unbinder bind(Finder finder, MarriageSquareActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MarriageSquareActivity target, Object source) {
    return new MarriageSquareActivityUnbinder<>(target, finder, source);
  }
}
