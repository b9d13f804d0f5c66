/*
 * A ButterKnife view binder for PersonalInfoFragment: bind casts the untyped target and returns a
 * new PersonalInfoFragmentBinder built from the fragment, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalInfoFragmentBinder;

public final class PersonalInfoFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (PersonalInfoFragment) target, source);
  }

  public Unbinder createBinder(Finder finder, PersonalInfoFragment target, Object source) {
    return new PersonalInfoFragmentBinder<>(target, finder, source);
  }
}
