/*
 * ButterKnife view binder for RankContentFragmentK1: bind delegates to createUnbinder, which wraps
 * the target, finder and source in a RankContentFragmentK1Binding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankContentFragmentK1Binding;

public final class RankContentFragmentK1_ViewBinder implements ViewBinder<RankContentFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, RankContentFragmentK1 target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, RankContentFragmentK1 target, Object source) {
    return new RankContentFragmentK1Binding<>(target, finder, source);
  }
}
