/*
 * Connects ButterKnife's view binding for RequestLoveListDialog to RequestLoveListDialogBinder,
 * which is built from the target, finder and source.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RequestLoveListDialogBinder;

public final class RequestLoveListDialog_ViewBinder implements ViewBinder<RequestLoveListDialog> {
  @Override
  public Unbinder bind(Finder finder, RequestLoveListDialog target, Object source) {
    return new RequestLoveListDialogBinder<>(target, finder, source);
  }
}
