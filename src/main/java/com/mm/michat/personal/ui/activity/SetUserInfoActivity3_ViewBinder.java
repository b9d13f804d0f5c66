/*
 * Binds SetUserInfoActivity3 for ButterKnife: bind delegates to bindActivity, which returns a new
 * UserInfoActivity3Unbinder built from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoActivity3Unbinder;

public final class SetUserInfoActivity3_ViewBinder implements ViewBinder<SetUserInfoActivity3> {
  @Override public Unbinder bind(Finder finder,  SetUserInfoActivity3 target,  Object source) {
    return bindActivity( finder,  target,  source);
  }

  public Unbinder bindActivity(Finder finder,
       SetUserInfoActivity3 target, Object source) {
    return new UserInfoActivity3Unbinder<>(target, finder, source);
  }
}
