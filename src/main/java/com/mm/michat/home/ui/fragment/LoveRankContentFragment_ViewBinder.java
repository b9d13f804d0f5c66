/*
 * Supplies ButterKnife's ViewBinder for LoveRankContentFragment by handing each bind call to a
 * LoveRankContentFragmentBinding, which serves as the returned Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankContentFragmentBinding;

public final class LoveRankContentFragment_ViewBinder implements ViewBinder<LoveRankContentFragment> {
  @Override
  public Unbinder bind(Finder finder, LoveRankContentFragment target, Object source) {
    return new LoveRankContentFragmentBinding<>(target, finder, source);
  }
}
