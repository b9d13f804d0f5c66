/*
 * Binds views for OtherUserInfoActivity's TrendsViewHolder: bind forwards its arguments to
 * createUnbinder, which builds a TrendsViewHolderBinding from target, finder and source and
 * returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsViewHolderBinding;

public final class OtherUserInfoActivity$TrendsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.TrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.TrendsViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserInfoActivity.TrendsViewHolder target,
      Object source) {
    return new TrendsViewHolderBinding<>(target, finder, source);
  }
}
