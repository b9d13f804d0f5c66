/*
 * A ButterKnife view binder for PersonalPhotoFragment: bind casts the untyped target and returns a
 * new PersonalPhotoFragmentBinder built from the fragment, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalPhotoFragmentBinder;

public final class PersonalPhotoFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (PersonalPhotoFragment) target, source);
  }

  public Unbinder createBinder(Finder finder, PersonalPhotoFragment target, Object source) {
    return new PersonalPhotoFragmentBinder<>(target, finder, source);
  }
}
