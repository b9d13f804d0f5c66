/*
 * ButterKnife binder for ForgetUserLoginActivity: bind passes the finder, the target activity and
 * the source to ForgetUserLoginActivityUnbinder and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ForgetUserLoginActivityUnbinder;

public final class ForgetUserLoginActivity_ViewBinder implements ViewBinder<ForgetUserLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetUserLoginActivity target, Object source) {
    return new ForgetUserLoginActivityUnbinder<>(target, finder, source);
  }
}
