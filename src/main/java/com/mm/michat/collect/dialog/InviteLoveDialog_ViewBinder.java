/*
 * Butter Knife view binder for InviteLoveDialog: bind returns a new InviteLoveDialogBinding built
 * from the target, finder and source as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.InviteLoveDialogBinding;

public final class InviteLoveDialog_ViewBinder implements ViewBinder<InviteLoveDialog> {
  @Override
  public Unbinder bind(Finder finder, InviteLoveDialog target, Object source) {
    return new InviteLoveDialogBinding<>(target, finder, source);
  }
}
