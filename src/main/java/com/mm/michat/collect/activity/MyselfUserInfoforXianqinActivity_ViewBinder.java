/*
 * Supplies the activity's view binding by creating a UserInfoBinding from the target, finder and
 * source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoBinding;

public final class MyselfUserInfoforXianqinActivity_ViewBinder implements ViewBinder<MyselfUserInfoforXianqinActivity> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoforXianqinActivity target, Object source) {
    return new UserInfoBinding<>(target, finder, source);
  }
}
