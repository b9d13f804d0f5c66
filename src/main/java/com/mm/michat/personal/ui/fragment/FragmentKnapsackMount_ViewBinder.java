/*
 * Connects FragmentKnapsackMount to ButterKnife's ViewBinder interface. bind delegates to
 * bindFragment, which creates a FragmentKnapsackMountBinder for the given target, finder and
 * source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentKnapsackMountBinder;

public final class FragmentKnapsackMount_ViewBinder implements ViewBinder<FragmentKnapsackMount> {
  @Override
  public Unbinder bind(Finder finder, FragmentKnapsackMount target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, FragmentKnapsackMount target, Object source) {
    return new FragmentKnapsackMountBinder<>(target, finder, source);
  }
}
