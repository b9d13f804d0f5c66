/*
 * Binds a SettingPageViewHolder for ButterKnife. bind hands the holder, finder and source to a new
 * SettingPageViewHolderBinding2, and that object is returned as the Unbinder for the row.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingPageViewHolderBinding2;

/**
 * 类描述:   系统设置页面 子页面点击 Item ViewHolder 的视图绑定
 */
public final class SystemSettingItemActivity$SettingPageViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingPageViewHolder> {
  @Override public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingPageViewHolder target, Object source) {
    return new SettingPageViewHolderBinding2<>(target, finder, source);
  }
}
