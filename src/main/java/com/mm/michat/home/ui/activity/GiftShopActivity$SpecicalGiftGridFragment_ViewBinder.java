/*
 * ButterKnife binder for the exclusive gift grid fragment. Its bind method creates a
 * SpecialGiftGridFragmentBinder from the fragment, the finder and the source, and returns it as
 * the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SpecialGiftGridFragmentBinder;

@SuppressWarnings({"unchecked","deprecation"})
public final class GiftShopActivity$SpecicalGiftGridFragment_ViewBinder implements ViewBinder<GiftShopActivity.SpecicalGiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.SpecicalGiftGridFragment target, Object source) {
    return new SpecialGiftGridFragmentBinder(target, finder, source);
  }
}
