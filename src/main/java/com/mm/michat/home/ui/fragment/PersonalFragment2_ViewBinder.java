/*
 * ButterKnife view binder for PersonalFragment2: bind passes the finder, target and source to
 * PersonalFragment2Binding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragment2Binding;

public final class PersonalFragment2_ViewBinder implements ViewBinder<PersonalFragment2> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragment2 target, Object source) {
    return new PersonalFragment2Binding<>(target, finder, source);
  }
}
