/*
 * Binds views for OtherUserHonorsActivity's inner OtherHonorsViewHolder: bind passes its three
 * arguments to createUnbinder, which wraps them in a new OtherHonorsViewHolderBinding and returns
 * that as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherHonorsViewHolderBinding;

public final class OtherUserHonorsActivity$OtherHonorsViewHolder_ViewBinder implements ViewBinder<OtherUserHonorsActivity.OtherHonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserHonorsActivity.OtherHonorsViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserHonorsActivity.OtherHonorsViewHolder target,
      Object source) {
    return new OtherHonorsViewHolderBinding<>(target, finder, source);
  }
}
