/*
 * Supplies the view binding for the medal row holder: bind hands the holder, finder and source to
 * a MedalHolderBinding, which is returned as the Unbinder for that row.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MedalHolderBinding;

@SuppressWarnings("all")
public final class MyMedalListActivity$OtherHonorsViewHolder_ViewBinder implements ViewBinder<MyMedalListActivity.OtherHonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyMedalListActivity.OtherHonorsViewHolder target, Object source) {
    return new MedalHolderBinding<>(target, finder, source);
  }
}
