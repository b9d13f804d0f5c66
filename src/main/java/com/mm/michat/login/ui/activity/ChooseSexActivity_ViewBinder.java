/*
 * ButterKnife entry point for ChooseSexActivity: bind hands target, finder and source to
 * ChooseSexActivityBinding, whose Unbinder later releases them.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseSexActivityBinding;

public final class ChooseSexActivity_ViewBinder implements ViewBinder<ChooseSexActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ChooseSexActivity target, Object source) {
    return new ChooseSexActivityBinding<>(target, finder, source);
  }
}
