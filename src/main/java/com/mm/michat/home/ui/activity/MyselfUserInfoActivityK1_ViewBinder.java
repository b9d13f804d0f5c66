/*
 * Butter Knife view binder that binds a MyselfUserInfoActivityK1 by returning a new
 * MyselfUserInfoK1Binder built from target, finder and source as its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyselfUserInfoK1Binder;

public final class MyselfUserInfoActivityK1_ViewBinder implements ViewBinder<MyselfUserInfoActivityK1> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityK1 target, Object source) {
    return new MyselfUserInfoK1Binder<>(target, finder, source);
  }
}
