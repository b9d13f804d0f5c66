/*
 * Connects ButterKnife to FollowerActivity.FriendInfoViewHolder: bind passes the holder, the
 * finder and the source object to FriendInfoViewHolderBinder2 and returns that object as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoViewHolderBinder2;

public final class FollowerActivity$FriendInfoViewHolder_ViewBinder implements ViewBinder<FollowerActivity.FriendInfoViewHolder> {
  @Override public Unbinder bind(Finder finder, FollowerActivity.FriendInfoViewHolder target, Object source) {
    return new FriendInfoViewHolderBinder2<>(target, finder, source);
  }
}
