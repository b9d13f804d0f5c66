/*
 * Butter Knife binder for PropBagDialog; bind passes target, finder and source to
 * PropBagDialogBinder and returns its Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PropBagDialogBinder;

public final class PropBagDialog_ViewBinder implements ViewBinder<PropBagDialog> {
  @Override
  public Unbinder bind(Finder finder, final PropBagDialog target, Object source) {
    return new PropBagDialogBinder<>(target, finder, source);
  }
}
