/*
 * Connects WeekStarDialog to ButterKnife's ViewBinder interface: bind passes the target, finder
 * and source to a new WeekStarDialogBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WeekStarDialogBinder;

public final class WeekStarDialog_ViewBinder implements ViewBinder<com.mm.michat.zego.dialog.WeekStarDialog> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.zego.dialog.WeekStarDialog target,
      Object source) {
    return new WeekStarDialogBinder<>(target, finder, source);
  }
}
