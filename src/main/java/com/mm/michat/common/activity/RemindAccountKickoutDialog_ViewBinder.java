/*
 * Binds the annotated views of a RemindAccountKickoutDialog by returning a
 * RemindAccountKickoutDialogBinder built from the target, finder and source.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RemindAccountKickoutDialogBinder;

public final class RemindAccountKickoutDialog_ViewBinder implements ViewBinder<RemindAccountKickoutDialog> {
  @Override
  public Unbinder bind(Finder finder, RemindAccountKickoutDialog target, Object source) {
    return new RemindAccountKickoutDialogBinder<>(target, finder, source);
  }
}
