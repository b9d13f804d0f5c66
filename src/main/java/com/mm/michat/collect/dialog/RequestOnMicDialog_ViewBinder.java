/*
 * Connects ButterKnife's view binding for RequestOnMicDialog to RequestOnMicDialogBinder, which is
 * built from the target, finder and source.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RequestOnMicDialogBinder;

public final class RequestOnMicDialog_ViewBinder implements ViewBinder<RequestOnMicDialog> {
  @Override
  public Unbinder bind(Finder finder, RequestOnMicDialog target, Object source) {
    return new RequestOnMicDialogBinder<>(target, finder, source);
  }
}
