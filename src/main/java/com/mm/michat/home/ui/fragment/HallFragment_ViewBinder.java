/*
 * Connects ButterKnife to HallFragment: bind returns a HallFragmentViewBinding created from the
 * target fragment, finder and source as that binding's Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HallFragmentViewBinding;

public final class HallFragment_ViewBinder implements ViewBinder<HallFragment> {
  @Override
  public Unbinder bind(Finder finder, HallFragment target, Object source) {
    return new HallFragmentViewBinding<>(target, finder, source);
  }
}
