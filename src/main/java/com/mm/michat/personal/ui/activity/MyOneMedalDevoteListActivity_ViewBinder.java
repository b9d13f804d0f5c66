/*
 * Butter Knife binder for MyOneMedalDevoteListActivity: bind passes the activity, finder and
 * source into a new MyOneMedalDevoteListActivityUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyOneMedalDevoteListActivityUnbinder;

public final
class MyOneMedalDevoteListActivity_ViewBinder implements ViewBinder<MyOneMedalDevoteListActivity> {
  @Override public Unbinder bind(Finder finder, MyOneMedalDevoteListActivity target, Object
      source) {
    return new MyOneMedalDevoteListActivityUnbinder<>(target, finder, source);
  }
}
