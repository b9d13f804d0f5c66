/*
 * Butter Knife binder for FriendListFragment: bind passes the target, finder and source to a new
 * FriendListFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendListFragmentBinding;

public final class FriendListFragment_ViewBinder implements ViewBinder<FriendListFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendListFragment target, Object source) {
    return new FriendListFragmentBinding<>(target, finder, source);
  }
}
