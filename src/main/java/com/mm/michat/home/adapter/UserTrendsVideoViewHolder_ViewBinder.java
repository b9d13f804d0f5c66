/*
 * Binds UserTrendsVideoViewHolder for ButterKnife. bind casts the target to that holder type.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsVideoViewHolderBinding;

public final class UserTrendsVideoViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
      return bindView(finder, (UserTrendsVideoViewHolder)target, source);
  }

  /**
   * Returns a new UserTrendsVideoViewHolderBinding, which serves as the Unbinder.
   */
  public Unbinder bindView(Finder finder, UserTrendsVideoViewHolder target, Object source) {
    return new UserTrendsVideoViewHolderBinding<>(target, finder, source);
  }
  
}
