/*
 * Butter Knife's binder for NotivityPermissionDialog: bind creates a
 * NotivityPermissionDialogBinder over the target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NotivityPermissionDialogBinder;

// Generated code from Butter Knife. Do not modify!
public final class NotivityPermissionDialog_ViewBinder implements ViewBinder<NotivityPermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, NotivityPermissionDialog target, Object source) {
    return new NotivityPermissionDialogBinder<>(target, finder, source);
  }
}
