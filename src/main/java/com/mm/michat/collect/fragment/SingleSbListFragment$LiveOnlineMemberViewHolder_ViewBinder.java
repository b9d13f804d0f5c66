/*
 * ButterKnife view binder for the row holder: bind passes the target, finder and source to
 * LiveOnlineMemberViewHolderBinding2 and returns that object as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveOnlineMemberViewHolderBinding2;

public final class SingleSbListFragment$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<SingleSbListFragment.LiveOnlineMemberViewHolder> {
  @Override public Unbinder bind(Finder finder, SingleSbListFragment.LiveOnlineMemberViewHolder target, Object source) {
    return new LiveOnlineMemberViewHolderBinding2<>(target, finder, source);
  }
}
