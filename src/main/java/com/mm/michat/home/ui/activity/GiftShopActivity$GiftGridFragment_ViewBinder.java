/*
 * ButterKnife binder for the regular gift grid fragment. Its bind method wraps the fragment, the
 * finder and the source in a GiftGridFragmentBinder and returns it as the Unbinder used to release
 * the bindings.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftGridFragmentBinder;

@SuppressWarnings({"unchecked","deprecation"})
public final class GiftShopActivity$GiftGridFragment_ViewBinder implements ViewBinder<GiftShopActivity.GiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.GiftGridFragment target, Object source) {
    return new GiftGridFragmentBinder(target, finder, source);
  }
}
