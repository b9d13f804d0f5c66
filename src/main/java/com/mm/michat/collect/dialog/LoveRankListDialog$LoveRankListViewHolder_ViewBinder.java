/*
 * Supplies the ButterKnife ViewBinder for the dialog's row holder. Its bind method hands the
 * holder, finder and source to LoveRankListViewBinder and returns that object as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankListViewBinder;

public final class LoveRankListDialog$LoveRankListViewHolder_ViewBinder implements ViewBinder<LoveRankListDialog.LoveRankListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LoveRankListDialog.LoveRankListViewHolder target, Object source) {
    return new LoveRankListViewBinder<>(target, finder, source);
  }
}
