/*
 * Implements ButterKnife's ViewBinder for PersonalTrendsFragment: binding passes the finder,
 * target and source to a new PersonalTrendsFragmentBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalTrendsFragmentBinder;

public final class PersonalTrendsFragment_ViewBinder implements ViewBinder<PersonalTrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalTrendsFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, PersonalTrendsFragment target, Object source) {
    return new PersonalTrendsFragmentBinder<>(target, finder, source);
  }
}
