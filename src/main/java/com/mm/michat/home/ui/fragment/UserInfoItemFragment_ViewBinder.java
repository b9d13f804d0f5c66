/*
 * Implements ButterKnife's ViewBinder for UserInfoItemFragment. bind and createUnbinder each
 * construct a new UserInfoItemFragmentUnbinder from the same target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoItemFragmentUnbinder;

public final class UserInfoItemFragment_ViewBinder implements ViewBinder<UserInfoItemFragment> {
  @Override
  public Unbinder bind(Finder finder, UserInfoItemFragment target, Object source) {
    return new UserInfoItemFragmentUnbinder<>(target, finder, source);
  }

  public Unbinder createUnbinder(Finder finder, UserInfoItemFragment target, Object source) {
    return new UserInfoItemFragmentUnbinder<>(target, finder, source);
  }
}
