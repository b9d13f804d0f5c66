/*
 * Lets ButterKnife bind a MyselfUserInfoActivityK1.HonorsViewHolder. It passes the target, finder
 * and source to a new K1HonorsViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.K1HonorsViewHolderBinder;

public final class MyselfUserInfoActivityK1$HonorsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityK1.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityK1.HonorsViewHolder target,
      Object source) {
    return new K1HonorsViewHolderBinder<MyselfUserInfoActivityK1.HonorsViewHolder>(target, finder, source);
  }
}
