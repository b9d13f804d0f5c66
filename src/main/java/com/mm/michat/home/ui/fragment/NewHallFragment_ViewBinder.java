/*
 * Butter Knife's binder for NewHallFragment: bind hands the fragment, finder and root view to
 * NewHallFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewHallFragmentBinder;

// Generated code from Butter Knife. Do not modify!
public final class NewHallFragment_ViewBinder implements ViewBinder<NewHallFragment> {
  @Override
  public Unbinder bind(Finder finder, NewHallFragment target, Object source) {
    return new NewHallFragmentBinder<>(target, finder, source);
  }
}
