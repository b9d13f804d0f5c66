/*
 * Butter Knife view binder for BindPhoneActivityforother: bind builds a
 * BindPhoneActivityForOtherBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BindPhoneActivityForOtherBinding;

public final class BindPhoneActivityforother_ViewBinder implements ViewBinder<BindPhoneActivityforother> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivityforother target, Object source) {
    return new BindPhoneActivityForOtherBinding<>(target, finder, source);
  }
}
