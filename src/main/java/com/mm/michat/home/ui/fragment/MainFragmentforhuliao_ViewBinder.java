/*
 * ButterKnife view binder for MainFragmentforhuliao. bind casts the target and passes it to
 * createUnbinder, which builds a MainFragmentforhuliaoBinding from the finder and source and
 * returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentforhuliaoBinding;

public final class MainFragmentforhuliao_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (MainFragmentforhuliao) target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      MainFragmentforhuliao target, Object source) {
    return new MainFragmentforhuliaoBinding<>(target, finder, source);
  }
}
