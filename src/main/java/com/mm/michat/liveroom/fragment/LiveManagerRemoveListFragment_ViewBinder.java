/*
 * ButterKnife entry point for LiveManagerRemoveListFragment: bind delegates to
 * LiveManagerRemoveListFragmentBinder, and the fragment keeps the returned Unbinder to call in
 * onDestroyView.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveManagerRemoveListFragmentBinder;

public final class LiveManagerRemoveListFragment_ViewBinder implements ViewBinder<LiveManagerRemoveListFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveManagerRemoveListFragment target, Object source) {
    return new LiveManagerRemoveListFragmentBinder<>(target, finder, source);
  }
}
