/*
 * Binds a QuickInfoThirdActivity by returning a QuickInfoThirdActivityUnbinder built from the
 * target, the Butter Knife finder and the source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickInfoThirdActivityUnbinder;

public final class QuickInfoThirdActivity_ViewBinder implements ViewBinder<QuickInfoThirdActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickInfoThirdActivity target, Object source) {
    return new QuickInfoThirdActivityUnbinder<>(target, finder, source);
  }
}
