/*
 * ButterKnife view binder for the list row holder of MsgSingleFragment: it hands the holder,
 * finder and source to LiveOnlineMemberViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveOnlineMemberViewHolderBinding;

public final class MsgSingleFragment$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<MsgSingleFragment.LiveOnlineMemberViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MsgSingleFragment.LiveOnlineMemberViewHolder target, Object source) {
    return new LiveOnlineMemberViewHolderBinding<>(target, finder, source);
  }
}
