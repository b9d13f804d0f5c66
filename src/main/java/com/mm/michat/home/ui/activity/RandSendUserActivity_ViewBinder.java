/*
 * Supplies Butter Knife with the binder for RandSendUserActivity: bind creates a
 * RandSendUserActivityBinding from the target, finder and source and returns it.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserActivityBinding;

public final class RandSendUserActivity_ViewBinder implements ViewBinder<RandSendUserActivity> {
  @Override
  public Unbinder bind(Finder finder, final RandSendUserActivity target, Object source) {
    return new RandSendUserActivityBinding<>(target, finder, source);
  }
}
