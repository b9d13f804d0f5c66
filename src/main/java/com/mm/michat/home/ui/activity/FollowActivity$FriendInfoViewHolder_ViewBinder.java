/*
 * Lets ButterKnife bind a FollowActivity.FriendInfoViewHolder by handing target, finder and source
 * to FriendInfoViewHolderBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoViewHolderBinder;

public final class FollowActivity$FriendInfoViewHolder_ViewBinder implements ViewBinder<FollowActivity.FriendInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowActivity.FriendInfoViewHolder target, Object source) {
    return new FriendInfoViewHolderBinder<>(target, finder, source);
  }
}
