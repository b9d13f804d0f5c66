/*
 * Binds a QuickInfoFirstActivity by returning a QuickInfoFirstActivityUnbinder built from the
 * target, the Butter Knife finder and the source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickInfoFirstActivityUnbinder;

public final class QuickInfoFirstActivity_ViewBinder implements ViewBinder<QuickInfoFirstActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickInfoFirstActivity target, Object source) {
    return new QuickInfoFirstActivityUnbinder<>(target, finder, source);
  }
}
