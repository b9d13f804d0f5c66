/*
 * ButterKnife entry point for LiveSimpleFragment; bind delegates to LiveSimpleFragmentBinder,
 * whose Unbinder the fragment stores in onCreateView and releases in onDestroyView.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveSimpleFragmentBinder;

public final class LiveSimpleFragment_ViewBinder implements ViewBinder<LiveSimpleFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveSimpleFragment target, Object source) {
    return new LiveSimpleFragmentBinder<>(target, finder, source);
  }
}
