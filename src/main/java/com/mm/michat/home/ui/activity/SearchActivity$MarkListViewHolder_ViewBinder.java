/*
 * Butter Knife view binder for SearchActivity.MarkListViewHolder: bind passes the target, finder
 * and source to a new MarkListViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MarkListViewHolderBinding;

public final class SearchActivity$MarkListViewHolder_ViewBinder implements ViewBinder<SearchActivity.MarkListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity.MarkListViewHolder target, Object source) {
    return new MarkListViewHolderBinding<>(target, finder, source);
  }
}
