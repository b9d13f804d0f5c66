/*
 * ButterKnife ViewBinder for SetUserPwdActivity; bind hands target, finder and source to
 * SetUserPwdBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserPwdBinding;

public final class SetUserPwdActivity_ViewBinder implements ViewBinder<SetUserPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUserPwdActivity target, Object source) {
    return new SetUserPwdBinding<>(target, finder, source);
  }
}
