/*
 * Connects SingleDogTeamSBDialog to Butter Knife by returning a SingleDogTeamSBDialogBinding built
 * from the target dialog, the finder and the source object.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleDogTeamSBDialogBinding;

public final class SingleDogTeamSBDialog_ViewBinder implements ViewBinder<SingleDogTeamSBDialog> {
  @Override
  public Unbinder bind(Finder finder, SingleDogTeamSBDialog target, Object source) {
    return new SingleDogTeamSBDialogBinding<>(target, finder, source);
  }
}
