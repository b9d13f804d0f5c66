package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherPhotoViewHolderBinding3;

/**
 * Binds the ImageView of a photo holder through OtherPhotoViewHolderBinding3; the returned Unbinder
 * releases it.
 */
public final class UserPhotoItemFragment$OtherPhotoViewHolder_ViewBinder implements ViewBinder<UserPhotoItemFragment.OtherPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserPhotoItemFragment.OtherPhotoViewHolder target, Object source) {
    return new OtherPhotoViewHolderBinding3<>(target, finder, source);
  }
}
