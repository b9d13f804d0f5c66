/*
 * Butter Knife view binder that binds UserTrendsPhotoViewHolderK1 by returning a new
 * UserTrendsPhotoViewHolderK1Binding built from the target, finder and source.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsPhotoViewHolderK1Binding;

public final class UserTrendsPhotoViewHolderK1_ViewBinder
    implements ViewBinder<UserTrendsPhotoViewHolderK1> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolderK1 target, Object source) {
    return new UserTrendsPhotoViewHolderK1Binding<>(target, finder, source);
  }
}
