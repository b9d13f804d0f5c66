/*
 * Butter Knife binder for the list row holder: bind passes the finder, the holder and the source
 * object to a new DevotePersonViewHolderUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DevotePersonViewHolderUnbinder;

public final
class MyOneMedalDevoteListActivity$DevotePersonViewHolder_ViewBinder implements ViewBinder<MyOneMedalDevoteListActivity.DevotePersonViewHolder> {
  @Override public Unbinder bind(Finder finder, MyOneMedalDevoteListActivity.DevotePersonViewHolder target, Object
      source) {
    return new DevotePersonViewHolderUnbinder<>(target, finder, source);
  }
}
