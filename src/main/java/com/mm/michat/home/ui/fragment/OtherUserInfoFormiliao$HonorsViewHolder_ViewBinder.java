/*
 * Supplies the ButterKnife ViewBinder for the honors list item holder; each bind call returns the
 * Unbinder built by HonorsViewHolderBinder2 from the target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinder2;

public final class OtherUserInfoFormiliao$HonorsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoFormiliao.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoFormiliao.HonorsViewHolder target, Object source) {
    return new HonorsViewHolderBinder2<>(target, finder, source);
  }
}
