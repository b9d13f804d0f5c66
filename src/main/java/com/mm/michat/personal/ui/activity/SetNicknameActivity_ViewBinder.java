/*
 * Binds SetNicknameActivity for ButterKnife: bind delegates to bindActivity, which returns a new
 * NicknameActivityUnbinder built from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NicknameActivityUnbinder;

public final class SetNicknameActivity_ViewBinder implements ViewBinder<SetNicknameActivity> {
  @Override public Unbinder bind(Finder finder,  SetNicknameActivity target,  Object source) {
    return bindActivity( finder,  target,  source);
  }

  public Unbinder bindActivity(Finder finder,
       SetNicknameActivity target, Object source) {
    return new NicknameActivityUnbinder<>(target, finder, source);
  }
}
