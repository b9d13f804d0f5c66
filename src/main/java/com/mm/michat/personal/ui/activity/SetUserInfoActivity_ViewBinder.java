/*
 * Binds SetUserInfoActivity for ButterKnife: bind delegates to bindActivity, which returns a new
 * SetUserInfoBinding built from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserInfoBinding;

public final class SetUserInfoActivity_ViewBinder implements ViewBinder<SetUserInfoActivity> {
  @Override public Unbinder bind(Finder finder,  SetUserInfoActivity target,  Object source) {
    return bindActivity( finder,  target,  source);
  }

  public Unbinder bindActivity(Finder finder,
       SetUserInfoActivity target, Object source) {
    return new SetUserInfoBinding<>(target, finder, source);
  }
}
