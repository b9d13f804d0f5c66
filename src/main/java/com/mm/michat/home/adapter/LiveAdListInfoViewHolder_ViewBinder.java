/*
 * Connects ButterKnife to LiveAdListInfoViewHolder by casting the target and returning its
 * unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveAdListInfoViewHolderUnbinder;

public final class LiveAdListInfoViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target is cast to the banner holder, then passed to createUnbinder with the finder and
    // source.
    return createUnbinder(finder, (LiveAdListInfoViewHolder) target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final LiveAdListInfoViewHolder target, Object source) {
    return new LiveAdListInfoViewHolderUnbinder<>(target, finder, source);
  }
}
