/*
 * ButterKnife view binder for MainFragment. bind casts the target and passes it, with the finder
 * and source, to MainFragmentBinding, returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentBinding;

public final class MainFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindFragment(finder, (MainFragment) target, source);
  }

  public Unbinder bindFragment(final Finder finder, final MainFragment target, Object source) {
    return new MainFragmentBinding<>(target, finder, source);
  }
}
