/*
 * Supplies ButterKnife's ViewBinder for AddIdentityVerifyActivity; each bind call returns a new
 * AddIdentityVerifyActivityBinder built from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddIdentityVerifyActivityBinder;

public final class AddIdentityVerifyActivity_ViewBinder implements ViewBinder<AddIdentityVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, AddIdentityVerifyActivity target, Object source) {
    return new AddIdentityVerifyActivityBinder<>(target, finder, source);
  }
}
