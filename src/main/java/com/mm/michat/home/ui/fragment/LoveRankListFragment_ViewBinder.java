/*
 * Supplies ButterKnife's ViewBinder for LoveRankListFragment by handing each bind call to a
 * LoveRankListFragmentBinding, which serves as the returned Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankListFragmentBinding;

public final class LoveRankListFragment_ViewBinder implements ViewBinder<LoveRankListFragment> {
  @Override
  public Unbinder bind(Finder finder, LoveRankListFragment target, Object source) {
    return new LoveRankListFragmentBinding<>(target, finder, source);
  }
}
