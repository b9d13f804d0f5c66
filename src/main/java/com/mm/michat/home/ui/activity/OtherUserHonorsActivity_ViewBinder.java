/*
 * Ties OtherUserHonorsActivity to its view binding: bind forwards to createUnbinder, which returns
 * a new OtherUserHonorsActivityBinding made from target, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserHonorsActivityBinding;

public final class OtherUserHonorsActivity_ViewBinder implements ViewBinder<OtherUserHonorsActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserHonorsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserHonorsActivity target, Object source) {
    return new OtherUserHonorsActivityBinding<>(target, finder, source);
  }
}
