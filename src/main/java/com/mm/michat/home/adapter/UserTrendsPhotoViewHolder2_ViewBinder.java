/*
 * Butter Knife binder that passes the holder, finder and source to a
 * UserTrendsPhotoViewHolder2Binding and returns that binding as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsPhotoViewHolder2Binding;

public final class UserTrendsPhotoViewHolder2_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolder2> {
	@Override
	public Unbinder bind(Finder finder, UserTrendsPhotoViewHolder2 target, Object source) {
		return new UserTrendsPhotoViewHolder2Binding<>(target, finder, source);
  }
}
