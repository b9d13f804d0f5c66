/*
 * Binds views for OtherUserInfoActivity's HonorsViewHolder: bind defers to createUnbinder, which
 * builds a HonorsViewHolderBinding2 from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinding2;

public final class OtherUserInfoActivity$HonorsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.HonorsViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserInfoActivity.HonorsViewHolder target,
      Object source) {
    return new HonorsViewHolderBinding2<>(target, finder, source);
  }
}
