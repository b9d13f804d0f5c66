/*
 * ButterKnife view binder for RankContentFragment: bind delegates to createUnbinder, which wraps
 * the target, finder and source in a RankContentFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankContentFragmentBinding;

public final class RankContentFragment_ViewBinder implements ViewBinder<RankContentFragment> {
  @Override
  public Unbinder bind(Finder finder, RankContentFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      RankContentFragment target, Object source) {
    return new RankContentFragmentBinding<>(target, finder, source);
  }
}
