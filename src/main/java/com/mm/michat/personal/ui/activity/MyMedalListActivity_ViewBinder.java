/*
 * Supplies the view binding for MyMedalListActivity: bind creates a MyMedalListActivityUnbinder
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyMedalListActivityUnbinder;

@SuppressWarnings("all")
public final class MyMedalListActivity_ViewBinder implements ViewBinder<MyMedalListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMedalListActivity target, Object source) {
    return new MyMedalListActivityUnbinder<>(target, finder, source);
  }
}
