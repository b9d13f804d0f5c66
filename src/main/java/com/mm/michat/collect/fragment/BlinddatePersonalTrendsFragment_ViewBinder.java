/*
 * Butter Knife hook that binds the fragment's views by passing target, finder and source to
 * BlinddatePersonalTrendsBinding, which it returns as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddatePersonalTrendsBinding;

public final class BlinddatePersonalTrendsFragment_ViewBinder implements ViewBinder<BlinddatePersonalTrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, BlinddatePersonalTrendsFragment target, Object source) {
    return new BlinddatePersonalTrendsBinding<>(target, finder, source);
  }
}
