/*
 * Butter Knife view binder for PersonalFragment. bind casts the target object to that fragment
 * type and returns a new PersonalFragmentBinder built from it, the finder and the source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragmentBinder;

public final class PersonalFragment_ViewBinder
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2)
  {
    return createUnbinder(paramFinder, (PersonalFragment)paramObject1, paramObject2);
  }

  public Unbinder createUnbinder(Finder paramFinder, PersonalFragment paramPersonalFragment, Object paramObject)
  {
    return new PersonalFragmentBinder<>(paramPersonalFragment, paramFinder, paramObject);
  }
}
