/*
 * A ButterKnife view binder for the photo grid holder: bind casts the untyped target to
 * PersonalPhotoFragment.OtherPhotoViewHolder, then returns a new OtherPhotoViewHolderBinder built
 * from holder, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherPhotoViewHolderBinder;

public final class PersonalPhotoFragment$OtherPhotoViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (PersonalPhotoFragment.OtherPhotoViewHolder) target, source);
  }

  public Unbinder createBinder(Finder finder, PersonalPhotoFragment.OtherPhotoViewHolder target,
      Object source) {
    return new OtherPhotoViewHolderBinder<>(target, finder, source);
  }
}
