/*
 * Supplies the ButterKnife ViewBinder for LoveRankListDialog. Its bind method creates a
 * LoveRankListDialogBinder from the dialog, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankListDialogBinder;

public final class LoveRankListDialog_ViewBinder implements ViewBinder<LoveRankListDialog> {
  @Override
  public Unbinder bind(Finder finder, LoveRankListDialog target, Object source) {
    return new LoveRankListDialogBinder<>(target, finder, source);
  }
}
