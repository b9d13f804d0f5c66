/*
 * ButterKnife view binder for MatchVideoCallReadyActivity; bind delegates to createUnbinder and
 * returns the Unbinder it builds.
 */
package com.mm.michat.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MatchVideoCallReadyActivityUnbinder;

public final class MatchVideoCallReadyActivity_ViewBinder implements ViewBinder<MatchVideoCallReadyActivity> {
  @Override
  public Unbinder bind(Finder finder, MatchVideoCallReadyActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Arguments are reordered here: the MatchVideoCallReadyActivityUnbinder constructor takes target
   * first, then finder and source.
   */
  public Unbinder createUnbinder(Finder finder,
      MatchVideoCallReadyActivity target, Object source) {
    return new MatchVideoCallReadyActivityUnbinder<>(target, finder, source);
  }
}
