/*
 * Lets ButterKnife bind ShortVideoListActivity's views by creating a
 * ShortVideoListActivity_ViewBinding for the target, finder and source it receives.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoListActivity_ViewBinding;

public final class ShortVideoListActivity_ViewBinder implements ViewBinder<ShortVideoListActivity> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoListActivity target, Object source) {
    return new ShortVideoListActivity_ViewBinding<>(target, finder, source);
  }
}
