/*
 * Implements ButterKnife's ViewBinder for PlatformGiftFragment.OtherGiftsViewHolder. Each bind
 * builds an OtherGiftsViewHolderBinder from the finder, holder and source and returns it as the
 * Unbinder that later releases the views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherGiftsViewHolderBinder;

public final class PlatformGiftFragment$OtherGiftsViewHolder_ViewBinder implements ViewBinder<PlatformGiftFragment.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlatformGiftFragment.OtherGiftsViewHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, PlatformGiftFragment.OtherGiftsViewHolder target, Object source) {
    return new OtherGiftsViewHolderBinder<>(target, finder, source);
  }
}
