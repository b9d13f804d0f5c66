package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentUnbinder;

/**
 * Binds RankAverageFragment's annotated views and click handlers through FragmentUnbinder.
 */
public final class RankAverageFragment_ViewBinder implements ViewBinder<RankAverageFragment> {
  @Override
  public Unbinder bind(Finder finder, RankAverageFragment target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
