/*
 * Butter Knife view binder for the friend row holder: bind casts the target to
 * LastTalkFriendFragment.FriendInfoViewHolder and returns a HolderUnbinder built from that holder,
 * the finder and the source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HolderUnbinder;

public final class LastTalkFriendFragment$FriendInfoViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (LastTalkFriendFragment.FriendInfoViewHolder) target, source);
  }

  public Unbinder createUnbinder(Finder finder, LastTalkFriendFragment.FriendInfoViewHolder target,
      Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }
}
