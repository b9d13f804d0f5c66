/*
 * Lets ButterKnife bind a LiveListFragment.LiveHotViewHolder: bind hands the holder, finder and
 * source view to LiveHotViewHolderBinder and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveHotViewHolderBinder;

public final class LiveListFragment$LiveHotViewHolder_ViewBinder implements ViewBinder<LiveListFragment.LiveHotViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveListFragment.LiveHotViewHolder target, Object source) {
    return new LiveHotViewHolderBinder<>(target, finder, source);
  }
}
