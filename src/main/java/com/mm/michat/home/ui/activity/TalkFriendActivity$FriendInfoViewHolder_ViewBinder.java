/*
 * ButterKnife view binder for TalkFriendActivity.FriendInfoViewHolder rows: bind passes the
 * holder, the finder and the source to a new FriendInfoViewHolderBinding and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoViewHolderBinding;

public final class TalkFriendActivity$FriendInfoViewHolder_ViewBinder implements ViewBinder<TalkFriendActivity.FriendInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TalkFriendActivity.FriendInfoViewHolder target, Object source) {
    return new FriendInfoViewHolderBinding<>(target, finder, source);
  }
}
