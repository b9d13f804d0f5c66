/*
 * Supplies the Butter Knife ViewBinder for the photo strip row holder: bind passes the holder,
 * finder and source to a new PhotoViewHolderBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoViewHolderBinder;

public final class MyselfUserInfoActivity$PhotoViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity.PhotoViewHolder target, Object source) {
    return new PhotoViewHolderBinder<>(target, finder, source);
  }
}
