/*
 * Lets ButterKnife bind ShortVideoPlayerActivity's views by creating a
 * ShortVideoPlayerActivity_ViewBinding for the target, finder and source it receives.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoPlayerActivity_ViewBinding;

public final class ShortVideoPlayerActivity_ViewBinder implements ViewBinder<ShortVideoPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoPlayerActivity target, Object source) {
    return new ShortVideoPlayerActivity_ViewBinding<>(target, finder, source);
  }
}
