/*
 * Implements ButterKnife's ViewBinder for the gift row holder nested in UserInfoItemFragment. bind
 * and createUnbinder are interchangeable: each constructs a new GiftsViewHolderUnbinder over the
 * same target, finder and source arguments.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderUnbinder;

public final class UserInfoItemFragment$GiftsViewHolder_ViewBinder implements ViewBinder<UserInfoItemFragment.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserInfoItemFragment.GiftsViewHolder target, Object source) {
    return new GiftsViewHolderUnbinder<>(target, finder, source);
  }

  public Unbinder createUnbinder(Finder finder, UserInfoItemFragment.GiftsViewHolder target,
      Object source) {
    return new GiftsViewHolderUnbinder<>(target, finder, source);
  }
}
