/*
 * Hands ButterKnife binding of the trends fragment to TrendsFragmentBinding, built from the
 * fragment, finder and source, and returned as its Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsFragmentBinding;

public final class OtherUserInfoTrendFormiliao_ViewBinder implements ViewBinder<OtherUserInfoTrendFormiliao> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoTrendFormiliao target, Object source) {
    return new TrendsFragmentBinding<>(target, finder, source);
  }
}
