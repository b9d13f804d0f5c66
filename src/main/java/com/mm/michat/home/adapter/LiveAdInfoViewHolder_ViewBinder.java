/*
 * Connects ButterKnife to LiveAdInfoViewHolder by casting the target and returning its unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveAdInfoViewHolderUnbinder;

public final class LiveAdInfoViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target is cast to the ad holder, then passed to createUnbinder with the finder and
    // source.
    return createUnbinder(finder, (LiveAdInfoViewHolder) target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final LiveAdInfoViewHolder target, Object source) {
    return new LiveAdInfoViewHolderUnbinder<>(target, finder, source);
  }
}
