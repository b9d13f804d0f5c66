/*
 * Butter Knife view binder for PersonalFragmentForYaoyiyao. bind casts the target object to that
 * fragment type and passes it, with the finder and source object, to a new PersonalYaoyiyaoBinder,
 * which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalYaoyiyaoBinder;

public final class PersonalFragmentForYaoyiyao_ViewBinder
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2)
  {
    // A target that is not a PersonalFragmentForYaoyiyao fails the cast here with a
    // ClassCastException.
    return createUnbinder(paramFinder, (PersonalFragmentForYaoyiyao)paramObject1, paramObject2);
  }

  public Unbinder createUnbinder(Finder paramFinder, PersonalFragmentForYaoyiyao paramPersonalFragmentForYaoyiyao, Object paramObject)
  {
    return new PersonalYaoyiyaoBinder<>(paramPersonalFragmentForYaoyiyao, paramFinder, paramObject);
  }
}
