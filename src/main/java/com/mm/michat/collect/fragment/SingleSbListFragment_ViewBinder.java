/*
 * ButterKnife view binder for the fragment: bind creates SingleSbListFragmentBinding with the
 * target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleSbListFragmentBinding;

public final class SingleSbListFragment_ViewBinder implements ViewBinder<SingleSbListFragment> {
  @Override public Unbinder bind(Finder finder, SingleSbListFragment target, Object source) {
    return new SingleSbListFragmentBinding<>(target, finder, source);
  }
}
