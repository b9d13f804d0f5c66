/*
 * Lets ButterKnife bind a MyselfUserInfoActivityK1.GiftsViewHolder. It passes the target, finder
 * and source to a new K1GiftsViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.K1GiftsViewHolderBinder;

public final class MyselfUserInfoActivityK1$GiftsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityK1.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityK1.GiftsViewHolder target, Object source) {
    return new K1GiftsViewHolderBinder<MyselfUserInfoActivityK1.GiftsViewHolder>(target, finder, source);
  }
}
