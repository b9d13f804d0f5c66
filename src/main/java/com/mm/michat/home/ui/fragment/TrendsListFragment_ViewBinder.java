/*
 * Connects TrendsListFragment to ButterKnife's ViewBinder interface. bind and createUnbinder each
 * build a new TrendsListFragmentUnbinder from the same target, finder and source, so either call
 * gives an equivalent unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsListFragmentUnbinder;

public final class TrendsListFragment_ViewBinder implements ViewBinder<TrendsListFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendsListFragment target, Object source) {
    return new TrendsListFragmentUnbinder<>(target, finder, source);
  }

  public Unbinder createUnbinder(Finder finder, TrendsListFragment target, Object source) {
    return new TrendsListFragmentUnbinder<>(target, finder, source);
  }
}
