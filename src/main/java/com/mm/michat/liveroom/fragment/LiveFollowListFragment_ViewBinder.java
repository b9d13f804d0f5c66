/*
 * ButterKnife entry point for LiveFollowListFragment; bind passes the target, finder and source to
 * LiveFollowListFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowListFragmentBinder;

public final class LiveFollowListFragment_ViewBinder implements ViewBinder<LiveFollowListFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveFollowListFragment target, Object source) {
    return new LiveFollowListFragmentBinder<>(target, finder, source);
  }
}
