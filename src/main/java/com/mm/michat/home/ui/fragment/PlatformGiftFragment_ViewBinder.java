/*
 * Implements ButterKnife's ViewBinder for PlatformGiftFragment by creating a
 * PlatformGiftFragmentBinding from the finder, fragment and source and returning it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlatformGiftFragmentBinding;

public final class PlatformGiftFragment_ViewBinder implements ViewBinder<PlatformGiftFragment> {
  @Override
  public Unbinder bind(Finder finder, PlatformGiftFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, PlatformGiftFragment target, Object source) {
    return new PlatformGiftFragmentBinding<>(target, finder, source);
  }
}
