/*
 * Binder that ButterKnife uses for SystemSettingActivity; it returns a SystemSettingBinding built
 * from the target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingBinding;

public final class SystemSettingActivity_ViewBinder implements ViewBinder<SystemSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity target, Object source) {
    return new SystemSettingBinding<>(target, finder, source);
  }
}
