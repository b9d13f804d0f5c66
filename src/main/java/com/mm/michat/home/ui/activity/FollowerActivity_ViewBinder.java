/*
 * Connects ButterKnife to FollowerActivity: bind passes the activity, the finder and the source
 * object to FollowerActivityBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowerActivityBinder;

public final class FollowerActivity_ViewBinder implements ViewBinder<FollowerActivity> {
  @Override public Unbinder bind(Finder finder, FollowerActivity target, Object source) {
    return new FollowerActivityBinder<>(target, finder, source);
  }
}
