/*
 * Butter Knife binder for JoinSingleDialog: bind returns a JoinSingleDialogBinding, built from the
 * dialog, finder and source, as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JoinSingleDialogBinding;

public final class JoinSingleDialog_ViewBinder implements ViewBinder<JoinSingleDialog> {
  @Override
  public Unbinder bind(Finder finder, JoinSingleDialog target, Object source) {
    return new JoinSingleDialogBinding<>(target, finder, source);
  }
}
