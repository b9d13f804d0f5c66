/*
 * Butter Knife view binder for PersonalFragmentForhuliao. bind casts the target to that fragment
 * type and returns a new PersonalHuliaoBinder built from it, the finder and the source object.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalHuliaoBinder;

public final class PersonalFragmentForhuliao_ViewBinder
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2)
  {
    return createUnbinder(paramFinder, (PersonalFragmentForhuliao)paramObject1, paramObject2);
  }

  public Unbinder createUnbinder(Finder paramFinder, PersonalFragmentForhuliao paramPersonalFragmentForhuliao, Object paramObject)
  {
    return new PersonalHuliaoBinder<>(paramPersonalFragmentForhuliao, paramFinder, paramObject);
  }
}
