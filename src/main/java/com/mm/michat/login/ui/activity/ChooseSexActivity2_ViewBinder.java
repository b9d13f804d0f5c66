/*
 * Gives ButterKnife the binder for ChooseSexActivity2: each bind call returns a new
 * ChooseSexActivity2Binding built from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseSexActivity2Binding;

public final class ChooseSexActivity2_ViewBinder implements ViewBinder<ChooseSexActivity2> {
  @Override
  public Unbinder bind(Finder finder, ChooseSexActivity2 target, Object source) {
    return new ChooseSexActivity2Binding<>(target, finder, source);
  }
}
