/*
 * Links OtherUserInfoActivity to its view binding: bind calls createUnbinder, which wraps target,
 * finder and source in a new OtherUserInfoActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityBinding;

public final class OtherUserInfoActivity_ViewBinder implements ViewBinder<OtherUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserInfoActivity target, Object source) {
    return new OtherUserInfoActivityBinding<>(target, finder, source);
  }
}
