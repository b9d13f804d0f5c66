/*
 * Gives ButterKnife its binder for the fragment: bind passes the target, finder and source to a
 * HallFragmentForHuliaoBinding and returns that as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HallFragmentForHuliaoBinding;

public final class HallFragmentforhuliao_ViewBinder implements ViewBinder<HallFragmentforhuliao> {
  @Override
  public Unbinder bind(Finder finder, HallFragmentforhuliao target, Object source) {
    return new HallFragmentForHuliaoBinding<>(target, finder, source);
  }
}
