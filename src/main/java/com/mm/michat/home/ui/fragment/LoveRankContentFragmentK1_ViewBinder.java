/*
 * Supplies ButterKnife's ViewBinder for LoveRankContentFragmentK1 by handing each bind call to a
 * LoveRankContentFragmentK1Binding, which serves as the returned Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankContentFragmentK1Binding;

public final class LoveRankContentFragmentK1_ViewBinder implements ViewBinder<LoveRankContentFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, LoveRankContentFragmentK1 target, Object source) {
    return new LoveRankContentFragmentK1Binding<>(target, finder, source);
  }
}
