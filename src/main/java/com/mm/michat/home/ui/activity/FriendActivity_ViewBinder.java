/*
 * Gives ButterKnife the binder for FriendActivity: bind hands target, finder and source to a new
 * FriendActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendActivityBinder;

public final class FriendActivity_ViewBinder implements ViewBinder<FriendActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendActivity target, Object source) {
    return new FriendActivityBinder<>(target, finder, source);
  }
}
