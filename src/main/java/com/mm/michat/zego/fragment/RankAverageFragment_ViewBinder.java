/*
 * Returns a RankAverageFragmentBinder built from the target fragment, the view finder and the
 * source, which is handed back to the caller as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankAverageFragmentBinder;

/**
 * Binds RankAverageFragment's annotated views and click handlers through RankAverageFragmentBinder.
 */
public final class RankAverageFragment_ViewBinder implements ViewBinder<RankAverageFragment> {
  @Override
  public Unbinder bind(Finder finder, RankAverageFragment target, Object source) {
    return new RankAverageFragmentBinder<>(target, finder, source);
  }
}
