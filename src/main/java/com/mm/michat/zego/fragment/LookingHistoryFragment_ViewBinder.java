/*
 * ButterKnife view binder: bind passes the target fragment, Finder and source to
 * LookingHistoryFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LookingHistoryFragmentBinder;

public final class LookingHistoryFragment_ViewBinder implements ViewBinder<LookingHistoryFragment> {
  @Override
  public Unbinder bind(Finder finder, LookingHistoryFragment target, Object source) {
    return new LookingHistoryFragmentBinder<>(target, finder, source);
  }
}
