/*
 * Lets ButterKnife bind FragmentforWishlistViewer by returning a WishlistViewerBinding built from
 * the target, finder and source.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WishlistViewerBinding;

public final class FragmentforWishlistViewer_ViewBinder implements ViewBinder<FragmentforWishlistViewer> {
  @Override
  public Unbinder bind(Finder finder, FragmentforWishlistViewer target, Object source) {
    return new WishlistViewerBinding<>(target, finder, source);
  }
}
