/*
 * Connects ButterKnife to UpdateHeadDialog. bind hands the dialog, finder and source to a new
 * UpdateHeadDialog_Unbinder and returns it, so the caller can release the bindings later.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UpdateHeadDialog_Unbinder;

public final class UpdateHeadDialog_ViewBinder implements ViewBinder<UpdateHeadDialog> {
  @Override
  public Unbinder bind(Finder finder, UpdateHeadDialog target, Object source) {
    return new UpdateHeadDialog_Unbinder<>(target, finder, source);
  }
}
