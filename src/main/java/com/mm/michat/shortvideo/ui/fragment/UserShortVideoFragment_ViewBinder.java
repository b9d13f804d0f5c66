/*
 * Binder for UserShortVideoFragment: the untyped bind entry casts the target, then hands target,
 * finder and source to a new UserShortVideoFragmentBinding, which the caller keeps as the
 * Unbinder.
 */
package com.mm.michat.shortvideo.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserShortVideoFragmentBinding;

public final class UserShortVideoFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindUserShortVideoFragment(finder, (UserShortVideoFragment) target, source);
  }

  public Unbinder bindUserShortVideoFragment(Finder finder, UserShortVideoFragment target, Object source) {
    return new UserShortVideoFragmentBinding<>(target, finder, source);
  }
}
