/*
 * Tells ButterKnife how to bind a TrendsViewHolder: bind builds a TrendsViewHolderBinding2 from
 * the holder, finder and source view, and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsViewHolderBinding2;

public final class OtherUserInfoTrendFormiliao$TrendsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoTrendFormiliao.TrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoTrendFormiliao.TrendsViewHolder target,
      Object source) {
    return new TrendsViewHolderBinding2<>(target, finder, source);
  }
}
