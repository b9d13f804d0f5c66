/*
 * Hands ButterKnife's bind request for LianMaiTipsDialog to a LianMaiTipsDialogBinding built from
 * the target, finder and source object.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LianMaiTipsDialogBinding;

public final class LianMaiTipsDialog_ViewBinder implements ViewBinder<LianMaiTipsDialog> {
  @Override
  public Unbinder bind(Finder finder, LianMaiTipsDialog target, Object source) {
    return new LianMaiTipsDialogBinding<>(target, finder, source);
  }
}
