/*
 * Gives ButterKnife the binder for NewVipActivity: bind passes the target, finder and source to
 * NewVipActivityUnbinder and returns it.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewVipActivityUnbinder;

public final class NewVipActivity_ViewBinder implements ViewBinder<NewVipActivity> {
  @Override
  public Unbinder bind(Finder finder, NewVipActivity target, Object source) {
    return new NewVipActivityUnbinder<>(target, finder, source);
  }
}
