/*
 * ButterKnife view binder for TalkFriendActivity: bind passes the activity, the finder and the
 * source to a new TalkFriendActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TalkFriendActivityBinding;

public final class TalkFriendActivity_ViewBinder implements ViewBinder<TalkFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, TalkFriendActivity target, Object source) {
    return new TalkFriendActivityBinding<>(target, finder, source);
  }
}
