package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddatePersonalVideoBinding;

/**
 * Butter Knife binder for BlinddatePersonalVideoFragment: bind passes the target, finder and
 * source to a new BlinddatePersonalVideoBinding, which serves as the returned Unbinder.
 */
public final class BlinddatePersonalVideoFragment_ViewBinder implements ViewBinder<BlinddatePersonalVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, BlinddatePersonalVideoFragment target, Object source) {
    return new BlinddatePersonalVideoBinding<>(target, finder, source);
  }
}
