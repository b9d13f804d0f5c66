/*
 * Butter Knife binder for TalkFriendFragment: bind passes the target, finder and source to
 * FriendFragmentBinding and returns that instance as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendFragmentBinding;

public final class TalkFriendFragment_ViewBinder implements ViewBinder<TalkFriendFragment> {
  @Override
  public Unbinder bind(Finder finder, TalkFriendFragment target, Object source) {
    return new FriendFragmentBinding<>(target, finder, source);
  }
}
