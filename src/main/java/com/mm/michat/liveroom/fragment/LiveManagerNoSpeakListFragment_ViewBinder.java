/*
 * ButterKnife entry point for LiveManagerNoSpeakListFragment; bind passes the target, finder and
 * source to LiveManagerNoSpeakListFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveManagerNoSpeakListFragmentBinder;

public final class LiveManagerNoSpeakListFragment_ViewBinder implements ViewBinder<LiveManagerNoSpeakListFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveManagerNoSpeakListFragment target, Object source) {
    return new LiveManagerNoSpeakListFragmentBinder<>(target, finder, source);
  }
}
