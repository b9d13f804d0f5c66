/*
 * Lets ButterKnife bind a SayHellowDialog: bind passes the target, finder and source to
 * SayHellowDialogBinding and returns that as the Unbinder.
 */
package com.mm.michat.common.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SayHellowDialogBinding;

public final class SayHellowDialog_ViewBinder implements ViewBinder<SayHellowDialog> {
  @Override
  public Unbinder bind(Finder finder, SayHellowDialog target, Object source) {
    return new SayHellowDialogBinding<>(target, finder, source);
  }
}
