/*
 * Butter Knife view binder for SearchActivity.VipListViewHolder: bind passes the target, finder
 * and source to a new VipListViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipListViewHolderBinding;

public final class SearchActivity$VipListViewHolder_ViewBinder implements ViewBinder<SearchActivity.VipListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity.VipListViewHolder target, Object source) {
    return new VipListViewHolderBinding<>(target, finder, source);
  }
}
