/*
 * Lets ButterKnife bind ShortVideoListFragment's views by returning a
 * ShortVideoListFragmentBinding built from the target, finder and source.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoListFragmentBinding;

public final class ShortVideoListFragment_ViewBinder implements ViewBinder<ShortVideoListFragment> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoListFragment target, Object source) {
    return new ShortVideoListFragmentBinding<>(target, finder, source);
  }
}
