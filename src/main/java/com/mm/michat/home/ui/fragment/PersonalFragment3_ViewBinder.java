/*
 * ButterKnife view binder for PersonalFragment3: bind passes the finder, target and source to
 * PersonalFragment3Binding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragment3Binding;

public final class PersonalFragment3_ViewBinder implements ViewBinder<PersonalFragment3> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragment3 target, Object source) {
    return new PersonalFragment3Binding<>(target, finder, source);
  }
}
