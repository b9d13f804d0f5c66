/*
 * Butter Knife binder for GetLocationDescActivity; bind hands the activity, finder and source to
 * LocationActivityBinder and returns its Unbinder.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LocationActivityBinder;

public final class GetLocationDescActivity_ViewBinder implements ViewBinder<GetLocationDescActivity> {
  @Override
  public Unbinder bind(Finder finder, GetLocationDescActivity target, Object source) {
    return new LocationActivityBinder<>(target, finder, source);
  }
}
