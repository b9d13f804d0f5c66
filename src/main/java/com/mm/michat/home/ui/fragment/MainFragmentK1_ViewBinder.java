/*
 * ButterKnife view binder for MainFragmentK1. bind casts the target and passes it, with the finder
 * and source, to MainFragmentK1Binding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentK1Binding;

public final class MainFragmentK1_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindFragment(finder, (MainFragmentK1) target, source);
  }

  public Unbinder bindFragment(final Finder finder, final MainFragmentK1 target, Object source) {
    return new MainFragmentK1Binding<>(target, finder, source);
  }
}
