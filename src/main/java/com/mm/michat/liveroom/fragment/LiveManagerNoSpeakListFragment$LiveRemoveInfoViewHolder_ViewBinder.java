/*
 * ButterKnife entry point for the LiveRemoveInfoViewHolder row in LiveManagerNoSpeakListFragment;
 * bind passes the row, finder and source to LiveRemoveInfoViewHolder_ViewBinding and returns that
 * as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveRemoveInfoViewHolder_ViewBinding;

public final class LiveManagerNoSpeakListFragment$LiveRemoveInfoViewHolder_ViewBinder implements ViewBinder<LiveManagerNoSpeakListFragment.LiveRemoveInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveManagerNoSpeakListFragment.LiveRemoveInfoViewHolder target, Object source) {
    return new LiveRemoveInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}
