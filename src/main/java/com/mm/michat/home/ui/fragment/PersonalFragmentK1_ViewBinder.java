/*
 * Butter Knife view binder for PersonalFragmentK1. bind casts the target object to that fragment
 * type and returns a new PersonalFragmentK1Binder built from it, the finder and the source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragmentK1Binder;

public final class PersonalFragmentK1_ViewBinder
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2)
  {
    return createUnbinder(paramFinder, (PersonalFragmentK1)paramObject1, paramObject2);
  }

  public Unbinder createUnbinder(Finder paramFinder, PersonalFragmentK1 paramPersonalFragmentK1, Object paramObject)
  {
    return new PersonalFragmentK1Binder<>(paramPersonalFragmentK1, paramFinder, paramObject);
  }
}
