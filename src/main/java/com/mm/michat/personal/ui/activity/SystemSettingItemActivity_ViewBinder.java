/*
 * Binds SystemSettingItemActivity for ButterKnife. bind returns a new SystemSettingActivityBinding
 * built from the activity, finder and source, and that object is the Unbinder for the screen.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingActivityBinding;

/**
 * 类描述:   系统设置子页面的视图绑定
 */
public final class SystemSettingItemActivity_ViewBinder implements ViewBinder<SystemSettingItemActivity> {
  @Override public Unbinder bind(Finder finder, SystemSettingItemActivity target, Object source) {
    return new SystemSettingActivityBinding<>(target, finder, source);
  }
}
