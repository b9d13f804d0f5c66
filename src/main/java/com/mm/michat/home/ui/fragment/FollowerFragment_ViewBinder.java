/*
 * Binds FollowerFragment's annotated views by casting the target and returning a
 * FollowerFragmentViewBinding built from target, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowerFragmentViewBinding;

public final class FollowerFragment_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (FollowerFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, FollowerFragment target, Object source) {
    return new FollowerFragmentViewBinding<>(target, finder, source);
  }
}
