/*
 * Lets ButterKnife bind a MyselfUserInfoActivityK1.PhotoViewHolder. It passes the target, finder
 * and source to a new K1PhotoViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.K1PhotoViewHolderBinder;

public final class MyselfUserInfoActivityK1$PhotoViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityK1.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityK1.PhotoViewHolder target,
      Object source) {
    return new K1PhotoViewHolderBinder<MyselfUserInfoActivityK1.PhotoViewHolder>(target, finder, source);
  }
}
