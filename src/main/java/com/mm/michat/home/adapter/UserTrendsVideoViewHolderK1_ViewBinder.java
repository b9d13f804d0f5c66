/*
 * Binds UserTrendsVideoViewHolderK1 for ButterKnife. bind casts the target to that holder type.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsVideoViewHolderK1Binding;

public final class UserTrendsVideoViewHolderK1_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
      return bindView(finder, (UserTrendsVideoViewHolderK1)target, source);
  }

  /**
   * Returns a new UserTrendsVideoViewHolderK1Binding, which serves as the Unbinder.
   */
  public Unbinder bindView(Finder finder, UserTrendsVideoViewHolderK1 target, Object source) {
    return new UserTrendsVideoViewHolderK1Binding<>(target, finder, source);
  }
  
}
