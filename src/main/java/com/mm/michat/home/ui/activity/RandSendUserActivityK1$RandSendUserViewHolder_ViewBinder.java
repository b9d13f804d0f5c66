/*
 * Supplies Butter Knife with the binder for the view holder: bind passes the target holder, the
 * finder and the source to a new RandSendUserViewHolderBinding2 and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserViewHolderBinding2;

public final class RandSendUserActivityK1$RandSendUserViewHolder_ViewBinder implements ViewBinder<RandSendUserActivityK1.RandSendUserViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final RandSendUserActivityK1.RandSendUserViewHolder target, Object source) {
    return new RandSendUserViewHolderBinding2<>(target, finder, source);
  }
}
