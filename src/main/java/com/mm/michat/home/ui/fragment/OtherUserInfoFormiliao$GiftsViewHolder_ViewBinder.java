/*
 * Supplies the ButterKnife ViewBinder for the gifts list item holder; each bind call returns the
 * Unbinder built by GiftsViewHolderBinder2 from the target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderBinder2;

public final class OtherUserInfoFormiliao$GiftsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoFormiliao.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoFormiliao.GiftsViewHolder target, Object source) {
    return new GiftsViewHolderBinder2<>(target, finder, source);
  }
}
