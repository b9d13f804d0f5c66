/*
 * Connects NoLiveAnchorActivity to ButterKnife: bind passes the target, finder and source to a
 * NoLiveAnchorViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NoLiveAnchorViewBinding;

public final class NoLiveAnchorActivity_ViewBinder implements ViewBinder<NoLiveAnchorActivity> {
  @Override
  public Unbinder bind(Finder finder, NoLiveAnchorActivity target, Object source) {
    return new NoLiveAnchorViewBinding<>(target, finder, source);
  }
}
