/*
 * Binds RankDialogFragment's views by casting the target and handing it, with the finder and
 * source, to RankDialogBinder2.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankDialogBinder2;

public final class RankDialogFragment_ViewBinder implements ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if target is not a RankDialogFragment.
    return bindFragment(finder, (RankDialogFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, RankDialogFragment target, Object source) {
    return new RankDialogBinder2<>(target, finder, source);
  }
}
