/*
 * Binds InviteCallVideoActivity for ButterKnife: bind hands off to createBinding, which returns an
 * ActivityUnbinder built from the target, the finder and the source object.
 */
package com.mm.michat.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ActivityUnbinder;

public final class InviteCallVideoActivity_ViewBinder implements ViewBinder<InviteCallVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteCallVideoActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, InviteCallVideoActivity target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
