/*
 * Supplies ButterKnife's ViewBinder for ScreenDialog.MarkListViewHolder; bind passes the holder,
 * finder and source to ScreenDialogMarkBinder and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ScreenDialogMarkBinder;

public final class ScreenDialog$MarkListViewHolder_ViewBinder implements ViewBinder<ScreenDialog.MarkListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ScreenDialog.MarkListViewHolder target, Object source) {
    return new ScreenDialogMarkBinder<>(target, finder, source);
  }
}
