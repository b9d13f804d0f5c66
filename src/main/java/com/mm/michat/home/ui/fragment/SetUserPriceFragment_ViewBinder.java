/*
 * Butter Knife view binder for SetUserPriceFragment: bind passes straight to bindFragment, which
 * returns a new SetUserPriceFragmentBinding made from the fragment, finder and source as the
 * Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserPriceFragmentBinding;

public final class SetUserPriceFragment_ViewBinder implements ViewBinder<SetUserPriceFragment> {
  @Override
  public Unbinder bind(Finder finder, SetUserPriceFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, SetUserPriceFragment target, Object source) {
    return new SetUserPriceFragmentBinding<>(target, finder, source);
  }
}
