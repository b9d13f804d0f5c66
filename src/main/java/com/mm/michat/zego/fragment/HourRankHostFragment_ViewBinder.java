/*
 * Implements ButterKnife's ViewBinder for HourRankHostFragment, handing the finder, target and
 * source to a new HourRankHostFragmentUnbinder, which is returned for later unbinding.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourRankHostFragmentUnbinder;

/**
 * The binder delegates every field binding for the fragment to HourRankHostFragmentUnbinder.
 */
public final class HourRankHostFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException for any other target type.
    return bindTarget(finder, (HourRankHostFragment) target, source);
  }

  public Unbinder bindTarget(Finder finder, HourRankHostFragment target, Object source) {
    return new HourRankHostFragmentUnbinder<>(target, finder, source);
  }
}
