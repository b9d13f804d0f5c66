package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddateVerticalBinding;

/**
 * Butter Knife binder for BlinddateVerticalFragment: bind passes the target, finder and source to
 * a new BlinddateVerticalBinding, which serves as the returned Unbinder.
 */
public final class BlinddateVerticalFragment_ViewBinder implements ViewBinder<BlinddateVerticalFragment> {
  @Override
  public Unbinder bind(Finder finder, BlinddateVerticalFragment target, Object source) {
    return new BlinddateVerticalBinding<>(target, finder, source);
  }
}
