/*
 * Lets ButterKnife bind a LiveListFragment.LiveListInfoViewHolder: bind passes the holder, finder
 * and source view to LiveListInfoViewHolderBinder, which is returned as the Unbinder for later
 * release.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveListInfoViewHolderBinder;

public final class LiveListFragment$LiveListInfoViewHolder_ViewBinder implements ViewBinder<LiveListFragment.LiveListInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveListFragment.LiveListInfoViewHolder target, Object source) {
    return new LiveListInfoViewHolderBinder<>(target, finder, source);
  }
}
