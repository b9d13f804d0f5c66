/*
 * Supplies the Butter Knife ViewBinder for the gift strip row holder: bind passes the holder,
 * finder and source to a new GiftsViewHolderBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderBinder;

public final class MyselfUserInfoActivity$GiftsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity.GiftsViewHolder target, Object source) {
    return new GiftsViewHolderBinder<>(target, finder, source);
  }
}
