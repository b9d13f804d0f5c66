/*
 * ButterKnife binder for the regular gift grid's item view holder. Its bind method passes the
 * target holder, the finder and the source view to a GiftGridInfoViewHolderBinder and returns that
 * object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftGridInfoViewHolderBinder;

@SuppressWarnings({"unchecked","deprecation"})
public final class GiftShopActivity$GiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<GiftShopActivity.GiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.GiftGridFragment.GiftInfoViewHolder target, Object source) {
    return new GiftGridInfoViewHolderBinder(target, finder, source);
  }
}
