/*
 * Lets ButterKnife bind the views of HonorsDetailFragment's gift view holder by returning a
 * HonorsGiftInfoViewHolderUnbinder built from the holder, the finder and the source object.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsGiftInfoViewHolderUnbinder;

public final class HonorsDetailFragment$HonorsGiftInfoViewHolder_ViewBinder implements ViewBinder<HonorsDetailFragment.HonorsGiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailFragment.HonorsGiftInfoViewHolder target,
      Object source) {
    return new HonorsGiftInfoViewHolderUnbinder<>(target, finder, source);
  }
}
