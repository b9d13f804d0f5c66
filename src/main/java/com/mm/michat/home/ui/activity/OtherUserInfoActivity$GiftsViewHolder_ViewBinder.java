/*
 * Binds views for OtherUserInfoActivity's GiftsViewHolder: bind calls createUnbinder with the same
 * finder, target and source, which wraps them in a GiftsViewHolderBinding2 and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderBinding2;

public final class OtherUserInfoActivity$GiftsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.GiftsViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserInfoActivity.GiftsViewHolder target,
      Object source) {
    return new GiftsViewHolderBinding2<>(target, finder, source);
  }
}
