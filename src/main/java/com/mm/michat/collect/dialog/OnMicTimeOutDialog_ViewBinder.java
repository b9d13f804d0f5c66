/*
 * Connects ButterKnife's view binding for OnMicTimeOutDialog to OnMicTimeOutDialogBinder, which is
 * built from the target, finder and source.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnMicTimeOutDialogBinder;

public final class OnMicTimeOutDialog_ViewBinder implements ViewBinder<OnMicTimeOutDialog> {
  @Override
  public Unbinder bind(Finder finder, OnMicTimeOutDialog target, Object source) {
    return new OnMicTimeOutDialogBinder<>(target, finder, source);
  }
}
