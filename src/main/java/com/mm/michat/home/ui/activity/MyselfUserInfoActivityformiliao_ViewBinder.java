/*
 * Butter Knife view binder typed on MyselfUserInfoActivity that hands binding to a
 * MyselfUserInfoActivityBinder2 built from target, finder and source, returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyselfUserInfoActivityBinder2;

public final class MyselfUserInfoActivityformiliao_ViewBinder implements ViewBinder<MyselfUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity target, Object source) {
    return new MyselfUserInfoActivityBinder2<>(target, finder, source);
  }
}
