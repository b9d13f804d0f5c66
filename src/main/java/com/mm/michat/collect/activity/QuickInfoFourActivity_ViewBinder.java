/*
 * Binds a QuickInfoFourActivity by returning a QuickInfoFourActivityUnbinder built from the
 * target, the Butter Knife finder and the source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickInfoFourActivityUnbinder;

public final class QuickInfoFourActivity_ViewBinder implements ViewBinder<QuickInfoFourActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickInfoFourActivity target, Object source) {
    return new QuickInfoFourActivityUnbinder<>(target, finder, source);
  }
}
