/*
 * A ButterKnife view binder for the honors row holder: bind casts the untyped target to
 * PersonalInfoFragment.HonorsViewHolder, then returns a new HonorsViewHolderBinder3 built from the
 * holder, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinder3;

public final class PersonalInfoFragment$HonorsViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (PersonalInfoFragment.HonorsViewHolder) target, source);
  }

  public Unbinder createBinder(Finder finder, PersonalInfoFragment.HonorsViewHolder target,
      Object source) {
    return new HonorsViewHolderBinder3<>(target, finder, source);
  }
}
