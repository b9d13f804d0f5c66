/*
 * ButterKnife ViewBinder for FragmentforWishlistLiver: bind creates a
 * FragmentforWishlistLiverBinding from the target, finder and source and returns it as the
 * Unbinder that later releases those bindings.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentforWishlistLiverBinding;

public final class FragmentforWishlistLiver_ViewBinder implements ViewBinder<FragmentforWishlistLiver> {
  @Override
  public Unbinder bind(Finder finder, FragmentforWishlistLiver target, Object source) {
    return new FragmentforWishlistLiverBinding<>(target, finder, source);
  }
}
