/*
 * Butter Knife view binder for the price row holder of SetUserPriceFragment: bind passes straight
 * to bindHolder, which wraps the holder, finder and source in a new PriceInfoViewHolderBinding and
 * returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PriceInfoViewHolderBinding;

public final class SetUserPriceFragment$PriceInfoViewHolder_ViewBinder implements ViewBinder<SetUserPriceFragment.PriceInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SetUserPriceFragment.PriceInfoViewHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, SetUserPriceFragment.PriceInfoViewHolder target, Object source) {
    return new PriceInfoViewHolderBinding<>(target, finder, source);
  }
}
