/*
 * Connects ButterKnife to GiftWallRankListAdapter by casting the target and returning its
 * unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftWallRankListAdapterUnbinder;

public final class GiftWallRankListAdapter_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target is cast to the row holder, then passed to createUnbinder with the finder and
    // source.
    return createUnbinder(finder, (GiftWallRankListAdapter) target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final GiftWallRankListAdapter target, Object source) {
    return new GiftWallRankListAdapterUnbinder<>(target, finder, source);
  }
}
