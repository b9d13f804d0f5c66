/*
 * ButterKnife entry point for the removed-member row holder: bind hands the holder, finder and
 * source to LiveRemoveListRemoveInfoViewHolderBinder and returns that object as the Unbinder for
 * those views.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveRemoveListRemoveInfoViewHolderBinder;

public final class LiveManagerRemoveListFragment$LiveRemoveInfoViewHolder_ViewBinder implements ViewBinder<LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder target, Object source) {
    return new LiveRemoveListRemoveInfoViewHolderBinder<>(target, finder, source);
  }
}
