/*
 * Supplies the ButterKnife view binder for the dialog's member row holder. Its bind method returns
 * a LiveOnlineMemberBinder, built from the holder, finder and source, as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveOnlineMemberBinder;

public final class SingleDogTeamDialog$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<SingleDogTeamDialog.LiveOnlineMemberViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SingleDogTeamDialog.LiveOnlineMemberViewHolder target, Object source) {
    return new LiveOnlineMemberBinder<>(target, finder, source);
  }
}
