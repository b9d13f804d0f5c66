/*
 * Butter Knife view binder that binds a NewTrendDetailActivity by returning a
 * NewTrendDetailActivityBinder built from target, finder and source as its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendDetailActivityBinder;

public final class NewTrendDetailActivity_ViewBinder implements ViewBinder<NewTrendDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTrendDetailActivity target, Object source) {
    return new NewTrendDetailActivityBinder<>(target, finder, source);
  }
}
