/*
 * Butter Knife view binder for SearchActivity.Result2ListViewHolder: bind passes the target,
 * finder and source to a new Result2ListViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.Result2ListViewHolderBinding;

public final class SearchActivity$Result2ListViewHolder_ViewBinder implements ViewBinder<SearchActivity.Result2ListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity.Result2ListViewHolder target, Object source) {
    return new Result2ListViewHolderBinding<>(target, finder, source);
  }
}
