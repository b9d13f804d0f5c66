/*
 * Gives ButterKnife the binder for HonorsDetailActivity: bind passes target, finder and source to
 * a new HonorsDetailActivityBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsDetailActivityBinder;

public final class HonorsDetailActivity_ViewBinder implements ViewBinder<HonorsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailActivity target, Object source) {
    return new HonorsDetailActivityBinder<>(target, finder, source);
  }
}
