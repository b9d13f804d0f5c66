/*
 * Lets ButterKnife bind a MyselfUserInfoActivityK1.TrendsViewHolder. It passes the target, finder
 * and source to a new K1TrendsViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.K1TrendsViewHolderBinder;

public final class MyselfUserInfoActivityK1$TrendsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityK1.TrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityK1.TrendsViewHolder target,
      Object source) {
    return new K1TrendsViewHolderBinder<MyselfUserInfoActivityK1.TrendsViewHolder>(target, finder, source);
  }
}
