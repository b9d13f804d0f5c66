/*
 * Binds a SettingButtonViewHolder for ButterKnife. bind hands the holder, finder and source to a
 * new SettingButtonViewHolderBinding2, and that object is returned as the Unbinder for the row.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingButtonViewHolderBinding2;

/**
 * 类描述:   系统设置页面 滑动开关 Item ViewHolder 的视图绑定
 */
public final class SystemSettingItemActivity$SettingButtonViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingButtonViewHolder> {
  @Override public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingButtonViewHolder target, Object source) {
    return new SettingButtonViewHolderBinding2<>(target, finder, source);
  }
}
