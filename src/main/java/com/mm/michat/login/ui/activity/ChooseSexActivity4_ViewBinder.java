/*
 * ButterKnife entry point for ChooseSexActivity4: bind hands target, finder and source to
 * ChooseSexActivity4Binding, whose Unbinder later releases them.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseSexActivity4Binding;

public final class ChooseSexActivity4_ViewBinder implements ViewBinder<ChooseSexActivity4> {
  @Override
  public Unbinder bind(final Finder finder, final ChooseSexActivity4 target, Object source) {
    return new ChooseSexActivity4Binding<>(target, finder, source);
  }
}
