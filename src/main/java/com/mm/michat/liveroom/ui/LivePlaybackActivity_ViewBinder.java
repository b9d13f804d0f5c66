/*
 * ButterKnife binder for LivePlaybackActivity: bind hands the activity, finder and source to a new
 * LivePlaybackViewBinding, returned as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LivePlaybackViewBinding;

public final class LivePlaybackActivity_ViewBinder implements ViewBinder<LivePlaybackActivity> {
  @Override
  public Unbinder bind(Finder finder, LivePlaybackActivity target, Object source) {
    return new LivePlaybackViewBinding<>(target, finder, source);
  }
}
