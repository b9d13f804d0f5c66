/*
 * Connects Butter Knife to NewVipFragment: bind wraps the target, finder and source in a
 * NewVipFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewVipFragmentBinding;

public final class NewVipFragment_ViewBinder implements ViewBinder<NewVipFragment> {
  @Override
  public Unbinder bind(Finder finder, NewVipFragment target, Object source) {
    return new NewVipFragmentBinding<>(target, finder, source);
  }
}
