/*
 * Binds a QuickInfoSecondActivity by returning a new QuickInfoSecondActivityUnbinder made from the
 * target, the Butter Knife finder and the source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickInfoSecondActivityUnbinder;

public final class QuickInfoSecondActivity_ViewBinder implements ViewBinder<QuickInfoSecondActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickInfoSecondActivity target, Object source) {
    return new QuickInfoSecondActivityUnbinder<>(target, finder, source);
  }
}
