package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingAccountBinding;

/**
 * Binds SystemSettingAccountActivity's views through SystemSettingAccountBinding.
 */
public final class SystemSettingAccountActivity_ViewBinder implements ViewBinder<SystemSettingAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingAccountActivity target, Object source) {
    return new SystemSettingAccountBinding<>(target, finder, source);
  }
}
