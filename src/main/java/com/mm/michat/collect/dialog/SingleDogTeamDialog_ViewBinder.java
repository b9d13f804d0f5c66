/*
 * Supplies the ButterKnife view binder for the dialog itself, returning a
 * SingleDogTeamDialogBinding built from the dialog, finder and source as its Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleDogTeamDialogBinding;

public final class SingleDogTeamDialog_ViewBinder implements ViewBinder<SingleDogTeamDialog> {
  @Override
  public Unbinder bind(Finder finder, SingleDogTeamDialog target, Object source) {
    return new SingleDogTeamDialogBinding<>(target, finder, source);
  }
}
