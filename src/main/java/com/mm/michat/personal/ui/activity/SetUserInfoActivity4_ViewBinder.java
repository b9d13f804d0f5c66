/*
 * Binds SetUserInfoActivity4 for ButterKnife: bind delegates to bindActivity, which returns a new
 * SetUserInfo4Binding built from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserInfo4Binding;

public final class SetUserInfoActivity4_ViewBinder implements ViewBinder<SetUserInfoActivity4> {
  @Override public Unbinder bind(Finder finder,  SetUserInfoActivity4 target,  Object source) {
    return bindActivity( finder,  target,  source);
  }

  public Unbinder bindActivity(Finder finder,
       SetUserInfoActivity4 target, Object source) {
    return new SetUserInfo4Binding<>(target, finder, source);
  }
}
