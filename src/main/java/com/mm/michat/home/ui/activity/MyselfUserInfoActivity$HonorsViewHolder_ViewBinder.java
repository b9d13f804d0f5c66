/*
 * Supplies the Butter Knife ViewBinder for the honor strip row holder: bind passes the holder,
 * finder and source to a new HonorsViewHolderBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinder;

public final class MyselfUserInfoActivity$HonorsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity.HonorsViewHolder target, Object source) {
    return new HonorsViewHolderBinder<>(target, finder, source);
  }
}
