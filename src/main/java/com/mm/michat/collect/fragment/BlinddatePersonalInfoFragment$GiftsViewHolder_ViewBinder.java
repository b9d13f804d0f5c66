/*
 * Supplies ButterKnife's ViewBinder for GiftsViewHolder: bind passes the target holder, finder and
 * source to a new GiftsViewHolderBinding and returns that as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderBinding;

public final class BlinddatePersonalInfoFragment$GiftsViewHolder_ViewBinder implements ViewBinder<BlinddatePersonalInfoFragment.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BlinddatePersonalInfoFragment.GiftsViewHolder target, Object source
      ) {
    return new GiftsViewHolderBinding<>(target, finder, source);
  }
}
