/*
 * Binds SetUserInfoActivity2 for ButterKnife: bind delegates to bindActivity, which returns a new
 * UserInfoActivity2Unbinder built from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoActivity2Unbinder;

public final class SetUserInfoActivity2_ViewBinder implements ViewBinder<SetUserInfoActivity2> {
  @Override public Unbinder bind(Finder finder,  SetUserInfoActivity2 target,  Object source) {
    return bindActivity( finder,  target,  source);
  }

  public Unbinder bindActivity(Finder finder,
       SetUserInfoActivity2 target, Object source) {
    return new UserInfoActivity2Unbinder<>(target, finder, source);
  }
}
