/*
 * Butter Knife binder for DeblockingAccountDialog: bind passes the target, finder and source to a
 * new DeblockingAccountDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DeblockingAccountDialogBinding;

// Generated code from Butter Knife. Do not modify!
public final class DeblockingAccountDialog_ViewBinder implements ViewBinder<DeblockingAccountDialog> {
  @Override
  public Unbinder bind(Finder finder, DeblockingAccountDialog target, Object source) {
    return new DeblockingAccountDialogBinding<>(target, finder, source);
  }
}
