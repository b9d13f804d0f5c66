/*
 * Lets ButterKnife bind a FollowActivity by handing target, finder and source to
 * FollowActivityBinder, returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowActivityBinder;

public final class FollowActivity_ViewBinder implements ViewBinder<FollowActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowActivity target, Object source) {
    return new FollowActivityBinder<>(target, finder, source);
  }
}
