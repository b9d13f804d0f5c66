/*
 * Binds views for OtherUserInfoActivity's ShortVideoViewHolder: bind delegates to createUnbinder,
 * which wraps the target, finder and source in a new ShortVideoViewHolderBinding and returns it as
 * the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoViewHolderBinding;

public final class OtherUserInfoActivity$ShortVideoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.ShortVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.ShortVideoViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserInfoActivity.ShortVideoViewHolder target,
      Object source) {
    return new ShortVideoViewHolderBinding<>(target, finder, source);
  }
}
