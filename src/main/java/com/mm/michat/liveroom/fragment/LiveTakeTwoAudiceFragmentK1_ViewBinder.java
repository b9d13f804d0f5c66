/*
 * ButterKnife ViewBinder for LiveTakeTwoAudiceFragmentK1: bind builds a
 * LiveTakeTwoAudiceFragmentK1Binder from the target, finder and source and returns it as the
 * Unbinder for those views.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveTakeTwoAudiceFragmentK1Binder;

public final class LiveTakeTwoAudiceFragmentK1_ViewBinder implements ViewBinder<LiveTakeTwoAudiceFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, LiveTakeTwoAudiceFragmentK1 target, Object source) {
    return new LiveTakeTwoAudiceFragmentK1Binder<>(target, finder, source);
  }
}
