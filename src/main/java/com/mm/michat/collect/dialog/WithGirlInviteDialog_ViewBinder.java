/*
 * Connects WithGirlInviteDialog to Butter Knife by returning a WithGirlInviteDialogBinding built
 * from the target dialog, the finder and the source object.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WithGirlInviteDialogBinding;

public final class WithGirlInviteDialog_ViewBinder implements ViewBinder<WithGirlInviteDialog> {
  @Override
  public Unbinder bind(Finder finder, WithGirlInviteDialog target, Object source) {
    return new WithGirlInviteDialogBinding<>(target, finder, source);
  }
}
