/*
 * ButterKnife binder for the view holder of the exclusive gift grid, whose items also show two
 * avatars. Its bind method hands target, finder and source to a SpecialGiftInfoViewHolderBinder
 * and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SpecialGiftInfoViewHolderBinder;

@SuppressWarnings({"unchecked","deprecation"})
public final class GiftShopActivity$SpecicalGiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder target, Object source) {
    return new SpecialGiftInfoViewHolderBinder(target, finder, source);
  }
}
