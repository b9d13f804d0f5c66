/*
 * ButterKnife entry point for MyAccessActivity: bind passes target, finder and source to
 * MyAccessActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyAccessActivityBinding;

public final class MyAccessActivity_ViewBinder implements ViewBinder<MyAccessActivity> {
  @Override
  public Unbinder bind(Finder finder, MyAccessActivity target, Object source) {
    return new MyAccessActivityBinding<>(target, finder, source);
  }
}
