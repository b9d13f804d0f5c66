/*
 * Gives ButterKnife the binder for PersonalFragmentForFengliao: bind wraps target, finder and
 * source in a PersonalFragmentForFengliaoBinding, returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragmentForFengliaoBinding;

public final class PersonalFragmentForFengliao_ViewBinder implements ViewBinder<PersonalFragmentForFengliao> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragmentForFengliao target, Object source) {
    return new PersonalFragmentForFengliaoBinding<>(target, finder, source);
  }
}
