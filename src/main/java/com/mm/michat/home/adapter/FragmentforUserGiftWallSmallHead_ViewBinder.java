/*
 * Connects ButterKnife to FragmentforUserGiftWallSmallHead by casting the target and returning its
 * unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentforUserGiftWallSmallHeadUnbinder;

public final class FragmentforUserGiftWallSmallHead_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target is cast to the fragment type, then passed to createUnbinder with the finder and
    // source.
    return createUnbinder(finder, (FragmentforUserGiftWallSmallHead) target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final FragmentforUserGiftWallSmallHead target, Object source) {
    return new FragmentforUserGiftWallSmallHeadUnbinder<>(target, finder, source);
  }
}
