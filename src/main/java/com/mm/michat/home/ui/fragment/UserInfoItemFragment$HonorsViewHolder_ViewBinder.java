/*
 * Implements ButterKnife's ViewBinder for the achievement row holder nested in
 * UserInfoItemFragment. bind and createUnbinder are interchangeable: each constructs a new
 * HonorsViewHolderUnbinder over the same target, finder and source arguments.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderUnbinder;

public final class UserInfoItemFragment$HonorsViewHolder_ViewBinder implements ViewBinder<UserInfoItemFragment.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserInfoItemFragment.HonorsViewHolder target, Object source) {
    return new HonorsViewHolderUnbinder<>(target, finder, source);
  }

  public Unbinder createUnbinder(Finder finder, UserInfoItemFragment.HonorsViewHolder target,
      Object source) {
    return new HonorsViewHolderUnbinder<>(target, finder, source);
  }
}
