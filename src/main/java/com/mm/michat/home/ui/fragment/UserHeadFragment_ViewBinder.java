/*
 * Implements ButterKnife's ViewBinder for UserHeadFragment. bind and createUnbinder each return a
 * fresh UserHeadFragmentUnbinder built from the given target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserHeadFragmentUnbinder;

public final class UserHeadFragment_ViewBinder implements ViewBinder<UserHeadFragment> {
  @Override
  public Unbinder bind(Finder finder, UserHeadFragment target, Object source) {
    return new UserHeadFragmentUnbinder<>(target, finder, source);
  }

  public Unbinder createUnbinder(Finder finder, UserHeadFragment target, Object source) {
    return new UserHeadFragmentUnbinder<>(target, finder, source);
  }
}
