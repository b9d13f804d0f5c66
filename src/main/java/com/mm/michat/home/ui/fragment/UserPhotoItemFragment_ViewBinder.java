/*
 * Butter Knife view binder for `UserPhotoItemFragment`: `bind` creates a
 * `UserPhotoItemFragmentBinding` from target, finder and source, and returns it as the `Unbinder`.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserPhotoItemFragmentBinding;

public final class UserPhotoItemFragment_ViewBinder implements ViewBinder<UserPhotoItemFragment> {
  @Override
  public Unbinder bind(Finder finder, UserPhotoItemFragment target, Object source) {
    return new UserPhotoItemFragmentBinding<>(target, finder, source);
  }
}
