/*
 * Passes ButterKnife's generic bind call to LiveEndActivity_ViewBinding, which is built for the
 * typed target and returned as its Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveEndActivity_ViewBinding;

public final class LiveEndActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (LiveEndActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, LiveEndActivity target,
                                 Object source) {
    return new LiveEndActivity_ViewBinding<>(target, finder, source);
  }
}
