/*
 * Supplies ButterKnife's binder for RankDialog by returning a RankDialogBinder built from the
 * target, finder and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankDialogBinder;

public final class RankDialog_ViewBinder implements ViewBinder<RankDialog> {
  @Override
  public Unbinder bind(Finder finder, RankDialog target, Object source) {
    return new RankDialogBinder<>(target, finder, source);
  }
}
