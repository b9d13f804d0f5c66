/*
 * Connects MountsShopActivity to ButterKnife by building a MountsShopActivityBinding, which
 * returns the Unbinder used to release the view references.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MountsShopActivityBinding;

public final class MountsShopActivity_ViewBinder implements ViewBinder<MountsShopActivity> {
  @Override
  public Unbinder bind(Finder finder, MountsShopActivity target, Object source) {
    return new MountsShopActivityBinding<>(target, finder, source);
  }
}
