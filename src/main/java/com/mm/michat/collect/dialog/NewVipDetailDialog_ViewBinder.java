/*
 * Lets ButterKnife bind the dialog's annotated views and click handlers: bind passes the finder,
 * target and source to createUnbinder, which wraps them in a VipDetailUnbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipDetailUnbinder;

public final class NewVipDetailDialog_ViewBinder implements ViewBinder<NewVipDetailDialog> {
  @Override
  public Unbinder bind(Finder finder, NewVipDetailDialog target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewVipDetailDialog target, Object source) {
    return new VipDetailUnbinder<>(target, finder, source);
  }
}
