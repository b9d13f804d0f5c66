/*
 * Butter Knife binder for HourRankUserFragment; bind passes target, finder and source to
 * HourRankUserFragmentUnbinder and returns that object as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourRankUserFragmentUnbinder;

public final class HourRankUserFragment_ViewBinder implements ViewBinder<HourRankUserFragment> {
  @Override
  public Unbinder bind(Finder finder, HourRankUserFragment target, Object source) {
    return new HourRankUserFragmentUnbinder<>(target, finder, source);
  }
}
