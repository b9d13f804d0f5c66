/*
 * Supplies the Butter Knife ViewBinder for the trend strip row holder: bind passes the holder,
 * finder and source to a new TrendsViewHolderBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsViewHolderBinder;

public final class MyselfUserInfoActivity$TrendsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.TrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity.TrendsViewHolder target, Object source) {
    return new TrendsViewHolderBinder<>(target, finder, source);
  }
}
