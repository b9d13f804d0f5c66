/*
 * Gives ButterKnife the binder for FriendActivityforhuliao: bind passes target, finder and source
 * to a new FriendActivityHuliaoBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendActivityHuliaoBinder;

public final class FriendActivityforhuliao_ViewBinder implements ViewBinder<FriendActivityforhuliao> {
  @Override
  public Unbinder bind(Finder finder, FriendActivityforhuliao target, Object source) {
    return new FriendActivityHuliaoBinder<>(target, finder, source);
  }
}
