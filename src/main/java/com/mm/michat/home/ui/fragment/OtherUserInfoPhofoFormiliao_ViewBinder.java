/*
 * Hands ButterKnife binding of the photo fragment to PhotoFragmentBinding, created with the
 * fragment, finder and source, and returned as the Unbinder the fragment keeps.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoFragmentBinding;

public final class OtherUserInfoPhofoFormiliao_ViewBinder implements ViewBinder<OtherUserInfoPhofoFormiliao> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoPhofoFormiliao target, Object source) {
    return new PhotoFragmentBinding<>(target, finder, source);
  }
}
