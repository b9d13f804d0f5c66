/*
 * Butter Knife binder for the list rows of GetLocationDescActivity; bind hands the row holder,
 * finder and source to PlaceInfoViewBinder, whose Unbinder it returns.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlaceInfoViewBinder;

public final class GetLocationDescActivity$PlaceInfoViewHolder_ViewBinder implements ViewBinder<GetLocationDescActivity.PlaceInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GetLocationDescActivity.PlaceInfoViewHolder target, Object source) {
    return new PlaceInfoViewBinder<>(target, finder, source);
  }
}
