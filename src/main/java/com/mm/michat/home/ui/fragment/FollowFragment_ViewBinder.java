/*
 * Butter Knife binder that passes a FollowFragment, the finder and the source to
 * FollowFragmentBinding, which becomes the returned Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowFragmentBinding;

public final class FollowFragment_ViewBinder implements ViewBinder<FollowFragment> {
  @Override 
  public Unbinder bind(Finder finder, FollowFragment target, Object source) {
    return new FollowFragmentBinding<>(target, finder, source);
  }
}
