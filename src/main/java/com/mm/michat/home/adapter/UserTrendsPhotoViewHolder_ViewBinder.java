/*
 * Butter Knife view binder that binds UserTrendsPhotoViewHolder by returning a new
 * UserTrendsPhotoViewHolderBinding built from the target, finder and source.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsPhotoViewHolderBinding;

public final class UserTrendsPhotoViewHolder_ViewBinder
    implements ViewBinder<UserTrendsPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolder target, Object source) {
    return new UserTrendsPhotoViewHolderBinding<>(target, finder, source);
  }
}
