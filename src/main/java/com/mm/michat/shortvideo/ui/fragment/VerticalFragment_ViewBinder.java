/*
 * Binder for VerticalFragment, built the same way: bind casts the target, and bindVerticalFragment
 * returns a VerticalFragmentBinding made from target, finder and source, which the caller keeps to
 * unbind later.
 */
package com.mm.michat.shortvideo.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VerticalFragmentBinding;

public final class VerticalFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindVerticalFragment(finder, (VerticalFragment) target, source);
  }

  public Unbinder bindVerticalFragment(Finder finder, VerticalFragment target, Object source) {
    return new VerticalFragmentBinding<>(target, finder, source);
  }
}
