/*
 * Connects NewTrendVideoDetailActivity to its views by returning a
 * NewTrendVideoDetailActivityBinding built from the finder, target and source, which the returned
 * Unbinder later releases.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendVideoDetailActivityBinding;

public final class NewTrendVideoDetailActivity_ViewBinder implements ViewBinder<NewTrendVideoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTrendVideoDetailActivity target, Object source) {
    return new NewTrendVideoDetailActivityBinding<>(target, finder, source);
  }
}
