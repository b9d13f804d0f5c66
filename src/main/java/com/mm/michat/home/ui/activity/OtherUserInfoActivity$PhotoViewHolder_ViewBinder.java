/*
 * Binds views for OtherUserInfoActivity's PhotoViewHolder: bind passes finder, target and source
 * to createUnbinder, which returns a new PhotoViewHolderBinding for them as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoViewHolderBinding;

public final class OtherUserInfoActivity$PhotoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.PhotoViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserInfoActivity.PhotoViewHolder target,
      Object source) {
    return new PhotoViewHolderBinding<>(target, finder, source);
  }
}
