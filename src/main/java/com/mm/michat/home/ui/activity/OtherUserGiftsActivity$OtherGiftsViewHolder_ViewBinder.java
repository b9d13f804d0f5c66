/*
 * Connects each OtherGiftsViewHolder of OtherUserGiftsActivity to its row views by returning an
 * OtherUserGiftsViewHolderBinding built from the finder, holder and source, released through the
 * returned Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserGiftsViewHolderBinding;

public final class OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinder implements ViewBinder<OtherUserGiftsActivity.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity.OtherGiftsViewHolder target,
      Object source) {
    return new OtherUserGiftsViewHolderBinding<>(target, finder, source);
  }
}
